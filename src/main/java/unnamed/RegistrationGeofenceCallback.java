/*
 * Geofence callback that keeps the preferences given to it by refreshGeofences.
 */
package unnamed;

class RegistrationGeofenceCallback implements GeofenceCallback {

	private final PushPreferences preferences;

    RegistrationGeofenceCallback(PushPreferences preferences) {
		this.preferences = preferences;
	}

}
