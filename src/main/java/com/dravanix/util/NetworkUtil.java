/*
 * Answers connectivity questions through the application context taken from App when the class
 * loads: whether an active network exists, and whether a system default proxy is set, along with
 * that proxy's host and port.
 */
package com.dravanix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.dravanix.paiche.App;

/**
 * 网络工具类（判断网络连接状态） 
 */
public final class NetworkUtil {

	private static  Context context = App.getInstance().getApplicationContext();
	
	private NetworkUtil() {
	
	}
	
	//获取ConnectivityManager实例
	private static  ConnectivityManager  getConnectivityManager(){
		return (ConnectivityManager)  context.getSystemService(context.CONNECTIVITY_SERVICE);
	}
	
	public static boolean isNetworkAvailable(){
		ConnectivityManager  con =getConnectivityManager();
		NetworkInfo activeNetInfo = con.getActiveNetworkInfo();
		// No active network gives false; otherwise either available or connected-or-connecting is
		// enough.
		return activeNetInfo !=null && (activeNetInfo.isAvailable()||activeNetInfo.isConnectedOrConnecting());
	}
	
	public static boolean isWapNetwork(){
		String proxyHost=Proxy.getDefaultHost();
		return !TextUtils.isEmpty(proxyHost);
	}
	
	public static String  getWapProxyHost(){
		return Proxy.getDefaultHost();
	}
	public static int getWapProxyPort(){
		return Proxy.getDefaultPort();
	}
	
}
