/*
 * Static access point for persisted app settings and device identity. A static block gets the
 * application context from App once and opens the default SharedPreferences (pref), which hold
 * host, login, version and flag values. It also opens a separate LY_PRJ file (sprf) that only the
 * lock flag uses. The login user and the current project go through PreferenceUtil under the USER
 * and PRJ keys. setHost pushes host changes into WSOBase.WEBSERVICEURL. Device ids come from
 * TelephonyManager, ANDROID_ID and the CPU serial read from /proc/cpuinfo.
 */
package com.dravanix.paiche;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dravanix.entity.LoginUser;
import com.dravanix.entity.Project;
import com.dravanix.util.HttpUtil;
import com.dravanix.util.PreferenceUtil;
import com.dravanix.webservice.service.WSOBase;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

public final class SystemEnv {
	private static final String FIRST_RUN = "FIRST_RUN_AndroidApp_1";// 是否首次运行
	private static final String HOST ="SERVER_ADDRESS";
	/**登录用户名*/
	private static final String USERNAME="USER_NAME";
	/**登录用户密码*/
	private static final String PASSWORD="PASSWORD";
	/**设备码*/
	public static final String DEVICE_KEY = "DEVICE_KEY";
	/**当前登录用户*/
	private static final String USER="USER_LOGIN";
	/**切换楼盘存储的SP*/
	private static final String LY_PRJ="LY_PRJ";
	/**
	 * Key that setPrj, getPrj and RemovePrj pass to PreferenceUtil.
	 */
	private static final String PRJ="last_prj";
	/**版本号*/
	private static final String RECENTLYVERSION="RECENTLY_VERSION";
	/**
	 * Used both as an int key for the last updated version and as a prefix for per-version boolean
	 * keys such as OLD_VERSION_5.
	 */
	public static final String OLD_VERSION = "OLD_VERSION";
	private static final String SHORTCUT = "SHORTCUT";
	private static final String ISFINISHED = "ISFINISHED";
	
	
	public static final String ISLOCK = "ISLOCK";
	
	
	/**
	 * These are set once by the static block on first use of the class, so App.getInstance() must
	 * already be available at that point.
	 */
	private static Context context;
	private static TelephonyManager tm;
	private static SharedPreferences pref;
	private static SharedPreferences sprf;

	static {
		context = App.getInstance().getApplicationContext();
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		sprf = context.getSharedPreferences(LY_PRJ, Context.MODE_PRIVATE);
		
	}
	
	/**保存服务器地址*/
	public static void setHost(String ip) {
		pref.edit().putString(HOST,ip).commit();
		// The URL is rebuilt right after saving, so later web service calls use the new host.
		setWebServiceURL();
	}
	/**获取服务器地址*/
	public static String getHost(){
		String defaultUrl=SystemConst.DEFAULT_SERVER;
		
		String s=pref.getString(HOST, defaultUrl);
		// A missing, empty or whitespace-only stored host falls back to DEFAULT_SERVER.
		if(s==null||s.trim().equals("")){
			s=defaultUrl;
		}
		return s;
	}
	/**保存webService的服务ip地址*/
	public static void setWebServiceURL() {
		String ws = getHost();
		if (ws != null) {
			// A host "srv" and a host "srv/" both give "srv/Services.asmx", because a slash is
			// added only when it is missing.
			if (!ws.endsWith("/"))
				ws += "/";
		}
		WSOBase.WEBSERVICEURL = ws + SystemConst.DEFAULT_WEBSERVICENAME;
	}
	public static void systemOut(int type){
		// 结束后，不自动登录	
		setFinish(true);
		HttpUtil.shutdown();
		// 关闭自动登录
		Intent intent = new Intent(App.getInstance().getApplicationContext(), AutoLoginService.class);
		App.getInstance().getApplicationContext().stopService(intent);
		// 退出程序
		if(1==type){
			App.exitApp();				
		}else{
			App.exit();
		}
	}
	
	public static boolean isFinished(){
		return pref.getBoolean(ISFINISHED,false);
	}
	
	public static void setFinish(boolean isFinished){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(ISFINISHED, isFinished);
		editor.commit();
	}
	
	/**保存最后配置的app快捷方式名称*/
	public static void saveShortCut(String appname) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(SHORTCUT, appname);
		editor.commit();
	}

	/**获得最后配置的app快捷方式名称*/
	public static String getShorCut() {
		return pref.getString(SHORTCUT, "");
	}
	/**记住的用户名和密码*/
	public static void rememberUserNameAndPassword(String userName,String password) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(USERNAME, userName);
		editor.putString(PASSWORD, password);
		editor.commit();
	}
	/**获取用户名字，未输入用户名为“”有输入为输入值*/
	public static String getRememberUserName() {
		return pref.getString(USERNAME, "");
	}
	/**获取用户密码，未输入密码为“”有输入为输入值*/
	public static String getRememberUserPassword() {
		return pref.getString(PASSWORD, "");
	}
	
	/**
	 * 是否是第一次使用软件
	 */
	public static boolean isFirstRun() {
		return pref.getBoolean(FIRST_RUN, true);
	}
	/**
	 * 第一次使用
	 */
	public static void setFirstRun(boolean useHabit) {
		pref.edit().putBoolean(FIRST_RUN, useHabit).commit();
	}

	/**保存当前版本号*/
	public static void setRecentlyVersion(int version) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(RECENTLYVERSION, version);
		editor.commit();
	}

	/**获取当前版本号*/
	public static int getRecentlyVersion() {
		return pref.getInt(RECENTLYVERSION,0);
	}
	/**
	 * 获取版本号
	 * 
	 * @return
	 */
	public static Integer getVersionCode() {
		PackageInfo pi = getAppPackageInfo();
		if (pi == null) {
			// Falls back to 1 when the package info can't be read.
			return 1;
		}
		return pi.versionCode;
	}
	
	public static Integer getOldVersionCode(){
		int ver=pref.getInt(OLD_VERSION, 0);
		int v=getVersionCode();
		// A stored 0 means no version has been recorded, so the current version code is returned
		// instead.
		if(ver==0){
			ver=v;
		}
		return ver;
	}
	
	public static boolean isUpdateOldVersion(){
		int ver=getVersionCode();
		// For version code 5 this reads OLD_VERSION_5, which stays false until updateOldVersion
		// runs under that version.
		return pref.getBoolean(OLD_VERSION+"_"+ver,false);
	}
	/**记住当前进行过更新的版本号，以便更新所需要的处理*/
	public static void updateOldVersion(){
		int ver=getVersionCode();
		// Two separate commits store the last version number and that version's done flag.
		pref.edit().putInt(OLD_VERSION,ver).commit();
		pref.edit().putBoolean(OLD_VERSION+"_"+ver,true).commit();
	}
	
	/**
	 * 获取app的 导包信息
	 * 
	 * @return
	 */
	private static PackageInfo getAppPackageInfo() {
		PackageInfo pi = null;
		try {
			Context context = App.getInstance().getApplicationContext();
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}

	/**
	 * 获取app的中文名称
	 * 
	 * @return
	 */
	private static String getAppName() {
		String appName = "";
		try {
			Context context = App.getInstance().getApplicationContext();
			PackageManager pm = context.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
			appName = pm.getApplicationLabel(pInfo.applicationInfo).toString();
			if (TextUtils.isEmpty(appName)) {
				appName = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}
	
	/**
	 * 获取版本名称
	 * 
	 * @return
	 */
	public static String getVersionName() {
		PackageInfo pi = getAppPackageInfo();
		if (pi == null) {
			// Falls back to "0" when the package info can't be read.
			return "0";
		}
		return pi.versionName;
	}
	
	/**
	 * 返回 放在SharedPreferences里的 设备的 唯一编码 数据
	 * 
	 * @return
	 */
	public static String getDeviceKey() {
		String key = pref.getString(DEVICE_KEY, null);
		// The key is generated on the first call and reused afterwards;
		// deleteDefaultSharedPreferences removes it, so the next call generates and stores it
		// again.
		if (key == null) {
			key = getCurrentMachineSerialNo();
			pref.edit().putString(DEVICE_KEY, key).commit();
		}
		return key;
	}
	/**
	 * 获取Device的唯一标志。
	 * 
	 * @return
	 */
	public static String getUniqueCode() {
		// Fallback order is IMSI, then IMEI, then the generated machine serial; the variable holds
		// whichever is first non-empty.
		String imsi = getIMSI();
		if (TextUtils.isEmpty(imsi)) {
			imsi = getIMEI();
		}
		if (TextUtils.isEmpty(imsi)) {
			imsi = getCurrentMachineSerialNo();
		}
		return imsi;
	}
	/**
	 * 获取IMEI
	 * 
	 * @return
	 */
	public static String getIMEI() {
		return tm.getDeviceId();
	}
	/**
	 * 获取IMSI
	 * 
	 * @return
	 */
	public static String getIMSI() {
		return tm.getSubscriberId();
	}
	
	/**
	 * 获取ICCID
	 * 
	 * @return
	 */
	public static String getICCID() {
		return tm.getSimSerialNumber();
	}
	public static String getCurrentMachineSerialNo() {
		String strID = getCPUSerialNo();
		String ANDROID_ID = getAndroidID();
		boolean boolCpuID = false;    // CPU序列号是否无效
		boolean boolANDROID_ID = false; // ANDROID_ID是否无效
		String strCpuID = "0000000";
		String strANDROID_ID = "XXX-000000";
		if (strID == null || strID.equals(""))
			boolCpuID = true;
		if (ANDROID_ID == null || ANDROID_ID.equals(""))
			boolANDROID_ID = true;
		
		// Each missing value is replaced by a fixed placeholder, so hashCode is never called on
		// null.
		if (boolCpuID)
			strID = strCpuID;
		if (boolANDROID_ID)
			ANDROID_ID = strANDROID_ID;
		
		// The two strings' int hash codes are widened to long and become the UUID's high and low
		// halves, so the same CPU serial and ANDROID_ID always give the same id.
		UUID deviceUuid = new UUID(strID.hashCode(),
				ANDROID_ID.hashCode());
		return deviceUuid.toString();
	}
	private static String getAndroidID() {
		return Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
	private static String getCPUSerialNo() {
		String cpuStr = "";
        final String cmd = "cat /proc/cpuinfo";
        try {
            java.lang.Process pp = Runtime.getRuntime().exec(cmd);
            InputStreamReader isr = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(isr);
            String ret = null;
            // At most 99 lines are read (i runs from 1 to 99), stopping at the first line
            // containing "Serial".
            int pos = 100;
            for (int i = 1; i < pos; i++) {
                ret = input.readLine();
                if (ret == null)
                    break;
                if (ret.indexOf("Serial") > -1) {
                    // Keeps the text after the first colon, trimmed: "Serial : ab12" gives "ab12";
                    // a line with no colon gives the whole trimmed line, because indexOf returns
                    // -1 and adding 1 gives 0.
                    cpuStr = ret.substring(ret.indexOf(":") + 1).trim();
                    break;
                }
            }
            input.close();
            isr.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return cpuStr;
	}
	/**
	 * 获取设备信息（设备编号、本机号码、IMSI和SIM卡序列号)
	 * 
	 * @return
	 */
	public static String getDeviceInfo() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceid = tm.getDeviceId();// 获取智能设备唯一编号
		String tel = tm.getLine1Number();// 获取本机号码
		String simSerial = tm.getSimSerialNumber();// 获得SIM卡的序列号
		String imsi = tm.getSubscriberId();// 得到用户Id
		
		 // Any null value is joined as the text "null" by string concatenation.
		 return  "deviceid#" + deviceid + "tel#" + tel + "imsi#" + imsi
                 + "imei#" + simSerial;
	
	}
	
	
	/**保存登录用户信息*/
	public static void saveUser(LoginUser user){
		// The user object is stored through PreferenceUtil under the USER key, not directly in
		// pref.
		PreferenceUtil.save(user, USER);
	}
	/**获取登录用户信息*/
	public static LoginUser getUser(){
		return PreferenceUtil.find(USER, LoginUser.class);
	}
	/**删除登录用户信息*/
	public static void RemoveUser(){
		PreferenceUtil.delete(USER, LoginUser.class);
	}
	/**保存当前切换的楼盘信息*/
	public static void setPrj(Project projet){
		PreferenceUtil.save(projet, PRJ);
	}
	/**获取当前切换的楼盘信息*/
	public static Project getPrj(){
		return PreferenceUtil.find(PRJ, Project.class);
	}
	/**删除当前切换的楼盘信息*/
	public static void RemovePrj(){
		PreferenceUtil.delete(PRJ, Project.class);
	}
	
	/**预警弹窗加载的数量*/
	public static void setInternalPopCount(int count) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("count", count);
		editor.commit();
	}
	
	/**预警弹窗加载的数量*/
	public static int getInternalPopCount() {
		return pref.getInt("count", 0);
	}
	
	
	/**保存上次更新时间*/
	public static void setLastupddate(String lastupddate) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("lastupddate", lastupddate);
		editor.commit();
	}
	/**获取上次更新时间*/
	public static String getLastupddate() {
		return pref.getString("lastupddate", "");
	}
	
	/**
	 * 清除缓存中的信息
	 * 
	 */
	public static void deleteDefaultSharedPreferences(){
		// Clears everything in pref, including host, remembered credentials, device key, version
		// flags and the first-run flag, so isFirstRun returns true again; sprf is not touched.
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}
	
	
	/**保存页面锁状态*/
	public static void setLock(boolean islock) {
		// The lock flag lives in sprf, so it survives deleteDefaultSharedPreferences but is
		// cleared by deleteLY_PRJ.
		SharedPreferences.Editor editor = sprf.edit();
		editor.putBoolean(ISLOCK,islock);
		editor.commit();
	}
	/**获取页面锁状态*/
	public static boolean isLock() {
		return sprf.getBoolean(ISLOCK, false);
	}

	
	/**清除SharedPreferences*/
	public static void deleteLY_PRJ(){
		SharedPreferences.Editor editor = sprf.edit();
		editor.clear();
		editor.commit();	
		}
	
	
}
