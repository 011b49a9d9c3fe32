package com.baidu.location;

/**
 * Stand-in for Baidu location's LocationClientOption: LocationClient uses the GPS switch and the
 * scan span (ms between fixes); the other settings are accepted and not used.
 */
public class LocationClientOption {

	boolean openGps;
	int scanSpan;

	public void setServiceName(String serviceName) {
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
	}

	public void setPriority(int priority) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disable) {
	}
}
