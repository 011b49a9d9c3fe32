package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocationListener: receives the fixes LocationClient reports.
 * onReceivePoi is never called by the stand-in.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poi);
}
