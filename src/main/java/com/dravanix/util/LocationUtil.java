/*
 * Location helpers bound to the application context obtained from App when the class loads. They
 * check which LocationManager providers are enabled, open the system location settings, and
 * compute distances between two longitude/latitude pairs given in degrees, in the unit of DEF_R
 * (metres). GetShortDistance uses a flat approximation for nearby points, and GetLongDistance uses
 * the great-circle arc on a sphere of radius DEF_R.
 */
package com.dravanix.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.dravanix.paiche.App;

import java.util.List;

public final class LocationUtil {

	public  final static double DEF_PI = 3.14159265359; //PI  
	public  final static double DEF_PI180 = 0.01745329252; //PI/180.0  
	public  final static double DEF_2PI = 6.28318530712; //2*PI  
	public  final static double DEF_R =6370693.5; //radius of earth  
	/**
	 * Read when the class loads, so App.getInstance() must already be set up before any member of
	 * this class is first used.
	 */
	private static Context context = App.getInstance().getApplicationContext();
	
	/**
	 * 声明一个LocationManager实例，可以采用getSystemService(int serviceCode) 得到一个LocationManager的实例。其中参数Context.LOCATION_SERVICE为static 字符串常量。
	 */
	private static LocationManager location=(LocationManager) context.getSystemService(context.LOCATION_SERVICE);
	
	private LocationUtil() {
	}
	public static boolean isGPSProviderEnabled(){
		return location.isProviderEnabled(LocationManager.GPS_PROVIDER);
		
	}
	public static boolean isNetwrokProviderEnabled(){
		return location.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		
	}
	public static boolean hasEnabledLocationProvider(){
		List<String>  enableProvider=location.getProviders(true);
		if(enableProvider!=null  && enableProvider.size()>0){
			return true ;
		}else {
			return false ; 
		}
		
	}
	
	public static void settingLocation(){
		Intent settingActivity=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// NEW_TASK is required because the activity is started from the application context rather
		// than from an Activity.
		settingActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(settingActivity);
	}
	
	
	/**
	 * 参数：传入两组经纬度
	 * 方法：计算两点间的距离
	 * @param longitude1
	 * @param latitude1
	 * @param longitude2
	 * @param latitude2
	 * @return
	 */
	public static double GetShortDistance(double longitude1,double latitude1,double longitude2,double latitude2)  
	{  
	        double ew1, ns1, ew2, ns2;  
	        double dx, dy,dew;  
	        double distance;  
	

	        ew1 = longitude1 * DEF_PI180;  
	        ns1 = latitude1 * DEF_PI180;  
	        ew2 = longitude2 * DEF_PI180;  
	        ns2 = latitude2 * DEF_PI180;  
	

	        dew = ew1 - ew2;  
	

	        // 经度差超过半圈时改取另一侧  
	        if (dew > DEF_PI)   
	                dew = DEF_2PI - dew;  
	        else if (dew < -DEF_PI)   
	                dew = DEF_2PI + dew;  
	        // Treats the points as lying on a plane: the east-west offset is scaled by the cosine
	        // of the first latitude, the north-south offset is the latitude difference, and both
	        // are multiplied by DEF_R. Longitudes 179 and -179 give a dew of 358 degrees, which
	        // wraps to 2 degrees, about 222.4 km at the equator.
	        dx = DEF_R * Math.cos(ns1)*dew;  
	        dy = DEF_R * (ns1 - ns2);  
	        //计算两点间的距离  
	        distance = Math.sqrt(dx * dx + dy * dy);  
	        return(distance);  
	}  
    
	/**
	 * 按大圆弧计算两点间的距离
	 * @param longitude1
	 * @param latitude1
	 * @param longitude2
	 * @param latitude2
	 * @return
	 */
	public static double GetLongDistance(double longitude1,double latitude1,double longitude2,double latitude2){
		// Uses the spherical law of cosines; for identical points rounding can push the cosine
		// just above 1, and the clamp below turns that into acos(1) = 0 instead of NaN.
		double ew1, ns1, ew2, ns2;  
        double distance;  
        // 角度转换为弧度  
        ew1 = longitude1 * DEF_PI180;  
        ns1 = latitude1 * DEF_PI180;  
        ew2 = longitude2 * DEF_PI180;  
        ns2 = latitude2 * DEF_PI180;  
        // 求大圆劣弧与球心所夹的角(弧度)  
        distance = Math.sin(ns1) * Math.sin(ns2) + Math.cos(ns1) * Math.cos(ns2) * Math.cos(ew1 - ew2);  
        // 调整到[-1..1]范围内，避免溢出  
        if (distance > 1.0)  
            distance = 1.0;  
        else if (distance < -1.0)  
            distance = -1.0;  
        // 求大圆劣弧长度  
        distance = DEF_R * Math.acos(distance);  
        return distance;
	}
	
	
}
