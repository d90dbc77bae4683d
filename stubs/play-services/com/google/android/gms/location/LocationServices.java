/*
 * Stand-in for Google Play services' LocationServices (play-services-location is not served).
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

	public static GeofencingClient getGeofencingClient(Context context) {
		return new GeofencingClient();
	}
}
