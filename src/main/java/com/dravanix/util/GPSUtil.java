/*
 * Runs GPS location updates on a dedicated thread with its own Looper and rebroadcasts each fix as
 * an app-local intent. startCapture starts a GPSThread only when none is alive; its run prepares a
 * Looper, registers the shared innerListener and loops until exit quits it. Each fix goes through
 * sendBroadcast, which stores longitude first in lastLocation and sends it as EXTRA_LOCATION.
 * stopCapture removes the listener, quits the looper and clears the thread reference.
 */
package com.dravanix.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.dravanix.paiche.App;

/**
 * 定位工具.
 * 
 * 需要权限 android.permission.ACCESS_FINE_LOCATION.<br>
 * 位置变化时发送广播 ACTION_LOCAITON，EXTRA_LOCATION 中为 double[]，
 * 经度是[0]，纬度是[1].
 * 
 */
public final class GPSUtil {
	public static final String ACTION_LOCAITON = "com.langyun.action.LOCATION";
	public static final String EXTRA_LOCATION = "com.langyun.location.LNG_LAT";

	/**
	 * Initialised when the class loads, so App.getInstance() must already return the application
	 * when GPSUtil is first used.
	 */
	private static Context context = App.getInstance()
			.getApplicationContext();
	private static LocationManager locationManager = (LocationManager) GPSUtil.context
			.getSystemService(Context.LOCATION_SERVICE);
	private static double[] lastLocation = null;
	private static GPSThread gpsThread = null;


	private static LocationListener innerListener = new LocationListener() {

		// 位置发生改变
		public void onLocationChanged(Location location) {
			// 发送位置广播
			sendBroadcast(location.getLatitude(), location.getLongitude());
		}

		// provider失效
		public void onProviderDisabled(String provider) {

		}

		// provider被用户打开
		public void onProviderEnabled(String provider) {

		}

		// provider状态变化
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};
	private static final void sendBroadcast(double latitude, double longitude) {
		// The parameters arrive latitude first, but the array holds longitude at [0] and latitude
		// at [1], as the class doc promises receivers.
		lastLocation = new double[] { longitude, latitude };

		Intent intent = new Intent(ACTION_LOCAITON);
		// setPackage limits delivery to receivers inside this app.
		intent.setPackage(GPSUtil.context.getPackageName());
		Bundle bundle = new Bundle();
		bundle.putDoubleArray(EXTRA_LOCATION, lastLocation);
		intent.putExtras(bundle);
		GPSUtil.context.sendBroadcast(intent);
	}

	private GPSUtil() {
	}

	/**
	 * 启动定位.
	 */
	public static void startCapture() {
		// A finished thread is replaced, while calling this again during capture keeps the single
		// running thread.
		if (gpsThread == null || !gpsThread.isAlive()) {
			gpsThread = new GPSThread();
			gpsThread.start();
		};
	}

	/**
	 * 是否正在定位.
	 * @return 定位时返回true，非定位状态返回false.
	 */
	public static boolean isCapturing() {
		return gpsThread != null && gpsThread.isAlive();
	}

	/**
	 * 停止定位.
	 */
	public static void stopCapture() {
		if (gpsThread != null) {
			try {
				gpsThread.exit();
				gpsThread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				gpsThread = null;
			}
		}
	}

	private static class GPSThread extends Thread {

		private Looper myLooper = null;

		public GPSThread() {
		}

		public void run() {
			Looper.prepare();
			myLooper = Looper.myLooper();
			final long minTime = 0;
			final float minDistance = 1;

			// 开启定位
			locationManager.sendExtraCommand("gps", "force_xtra_injection", null);
			// Passing myLooper makes callbacks run on this thread; minTime 0 and minDistance 1
			// request a fix whenever the position moves at least 1 metre.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					minTime, minDistance, innerListener,myLooper);
			Looper.loop();
		}

		public void exit() {
			locationManager.removeUpdates(GPSUtil.innerListener);
			if (myLooper!=null) {
				// Quitting ends Looper.loop in run, so the thread's run method returns.
				myLooper.quit();
			}
		}

	}
}
