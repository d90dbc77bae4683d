/*
 * Stand-in for Google Play services' GeofencingClient (play-services-location is not served):
 * it accepts geofences and keeps them for as long as the process lives, so that a test can see
 * them. (It sends no transitions to the PendingIntent given with them.)
 */
package com.google.android.gms.location;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {

	private static final Map<String, Geofence> geofences = new LinkedHashMap<String, Geofence>();

	GeofencingClient() {
	}

	/** A geofence with the request id of one already held replaces it, as on the device. */
	public void addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
		synchronized (geofences) {
			for (Geofence geofence : request.getGeofences()) {
				geofences.put(geofence.getRequestId(), geofence);
			}
		}
	}

	public void removeGeofences(List<String> requestIds) {
		synchronized (geofences) {
			geofences.keySet().removeAll(requestIds);
		}
	}

	/** The geofences held now, in the order they were added. */
	public static List<Geofence> getActiveGeofences() {
		synchronized (geofences) {
			return new ArrayList<Geofence>(geofences.values());
		}
	}
}
