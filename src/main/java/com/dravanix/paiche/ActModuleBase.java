/*
 * Base for module screens that adds optional Baidu location tracking. When initUI runs and a
 * subclass returns true from isEnableBaiduLoc, a LocationClient is built that asks for a fix every
 * 30 seconds. Each usable fix is stored in lng and lat and passed to the receivedLocation hook.
 * The client stops in onPause and restarts with a fresh request in onResume. Subclasses that also
 * return true from isEnableGps get a prompt to open location settings when the GPS provider is
 * off.
 */
package com.dravanix.paiche;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dravanix.util.DialogUtil;
import com.dravanix.util.LocationUtil;

/**
 * 模块的基类
 * 
 * 该Activity实现百度地图服务的启动，并提供方法让子类可以重写该方法，用于获取百度的位置
 *
 */

public abstract class ActModuleBase extends ActBase{
	
	private LocationClient mClient;
	
	private LocationClientOption mOption;
	
	/**
	 * Scan interval in milliseconds, passed to setScanSpan.
	 */
	private static final int GET_GPS_TIME = 30000;
	
	/**
	 * Last accepted fix; both stay 0.0 until the first usable fix arrives.
	 */
	protected double lng=0.0, lat=0.0;
	
	private void initLBS(){
		mOption = new LocationClientOption();
		mOption.setServiceName("com.baidu.location.service_v2.9");
		mOption.setOpenGps(true);
		mOption.setCoorType("bd09ll");
		mOption.setPriority(1);
		mOption.setScanSpan(GET_GPS_TIME);
		mOption.disableCache(false);
		mClient = new LocationClient(getApplicationContext(), mOption); // 声明LocationClient类
		mClient.registerLocationListener(new BDLocationListener() {
			
			@Override
			public void onReceivePoi(BDLocation poi) {
				
			}
			
			@Override
			public void onReceiveLocation(BDLocation loc) {
				// A fix with longitude or latitude below 0.1, including 0.0 and any negative
				// value, is dropped without calling the hook.
				if(null!=loc &&  !(loc.getLongitude()<0.1) && !(loc.getLatitude()<0.1) ){
					Log.e("BDLocation","lng:"+loc.getLongitude()+",lat:"+loc.getLatitude());
					lng = loc.getLongitude();
					lat = loc.getLatitude();
					receivedLocation(loc.getLongitude(),loc.getLatitude(),loc);
				}
			}
		});
		// 开始定位
		mClient.start();
		mClient.requestLocation();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null!=mClient && mClient.isStarted()){
			mClient.stop();
			mClient = null;
		}
	}
	
	@Override
	protected void initUI() {
		super.initUI();
		// The GPS prompt comes before the client is built. When isEnableBaiduLoc returns false,
		// neither runs and mClient stays null.
		if(isEnableBaiduLoc()){
            if(isEnableGps()){
                enableGPS();
            }
            initLBS();
        }
	}
	
	/**
	 * 是否强制开启GPS，默认false
	 */
	protected boolean isEnableGps(){
        return false;
    }
	
	/**
	 * 是否开启百度地图位置定位，默认false
	 */
	protected boolean isEnableBaiduLoc(){
		return false;
	}
	
	/**
	 * 开启定位
	 */
	public void enableGPS(){
		if(!LocationUtil.isGPSProviderEnabled()){
            // Choosing yes opens the system location settings through LocationUtil; choosing no
            // does nothing.
            DialogUtil.showIosDialog(this, R.string.msg_gps_unopenPrompt, "确定","取消",false,true , new DialogUtil.DialogSelectListener() {
                @Override
                public void no() {
                    // do nothing
                }
                @Override
                public void yes(String editTextContent) {
                    LocationUtil.settingLocation();
                }
            });
        }
    }
	
	
	
	@Override
	protected void onPause() {
		if(null!=mClient && mClient.isStarted()){
			mClient.stop();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(null!=mClient && !mClient.isStarted()){
			mClient.start();
			mClient.requestLocation();
		}
	}
	
	/**
	 * 接收到GPS得到的经度与纬度
	 * @param lng
	 * @param lat
	 */
	protected void receivedLocation(double lng,double lat,BDLocation loc){
		
	}
	
	public void refreshLocation(){
		// Does nothing when location was never enabled, since mClient is then null.
		if(null!=mClient){
			mClient.start();
			mClient.requestLocation();
		}
	}
}
