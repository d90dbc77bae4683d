/*
 * Stand-in for Google Play services' GeofencingRequest (play-services-location is not served).
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingRequest {

	private final List<Geofence> geofences;

	private GeofencingRequest(List<Geofence> geofences) {
		this.geofences = geofences;
	}

	public List<Geofence> getGeofences() {
		return geofences;
	}

	public static final class Builder {

		private final List<Geofence> geofences = new ArrayList<Geofence>();

		public Builder addGeofences(List<Geofence> geofences) {
			this.geofences.addAll(geofences);
			return this;
		}

		/**
		 * An empty builder gives an empty request here, whereas Play services throws
		 * IllegalArgumentException.
		 */
		public GeofencingRequest build() {
			return new GeofencingRequest(new ArrayList<Geofence>(geofences));
		}
	}
}
