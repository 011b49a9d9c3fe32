package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location's LocationClient: reports fixes from Android's LocationManager.
 * start() asks every enabled provider (GPS only if the option opens it; not the passive one)
 * for updates every scan span; each fix goes to the registered listeners as a BDLocation. Only
 * the members this app calls.
 */
public class LocationClient {

	private final LocationManager manager;
	private final LocationClientOption option;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context, LocationClientOption option) {
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		for (String provider : providers()) {
			manager.requestLocationUpdates(provider, option.scanSpan, 0, updates);
		}
		started = true;
	}

	public void stop() {
		manager.removeUpdates(updates);
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Delivers the newest last-known fix of the providers in use, if there is one. */
	public void requestLocation() {
		Location best = null;
		for (String provider : providers()) {
			Location l = manager.getLastKnownLocation(provider);
			if (l != null && (best == null || l.getTime() > best.getTime())) {
				best = l;
			}
		}
		if (best != null) {
			deliver(best);
		}
	}

	private List<String> providers() {
		List<String> list = new ArrayList<String>(manager.getProviders(true));
		// the passive provider only repeats the other providers' fixes
		list.remove(LocationManager.PASSIVE_PROVIDER);
		if (!option.openGps) {
			list.remove(LocationManager.GPS_PROVIDER);
		}
		return list;
	}

	private void deliver(Location location) {
		BDLocation loc = new BDLocation(location);
		for (BDLocationListener l : listeners) {
			l.onReceiveLocation(loc);
		}
	}
}
