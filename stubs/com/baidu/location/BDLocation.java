package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for Baidu location's BDLocation: one fix from Android's LocationManager, in its
 * coordinates (WGS84, not converted to Baidu's bd09ll).
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;

	BDLocation(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
