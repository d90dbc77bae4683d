package com.brarotro.push.lib;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import unnamed.PushPreferences;

/**
 * Saves the device's last known location, from the network or else from GPS, and sends it as
 * LocationUpdateService does.
 */
public class LocationService extends LocationUpdateService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		if (location != null) {
			PushPreferences settings = new PushPreferences(this);
			settings.setLocationLatitude(String.valueOf(location.getLatitude()));
			settings.setLocationLongitude(String.valueOf(location.getLongitude()));
			settings.setLocationTimeSaved(System.currentTimeMillis());
			settings.saveChanges();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
