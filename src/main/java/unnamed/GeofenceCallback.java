package unnamed;

/**
 * What an add or remove request of geofences carries along (GeofenceAdder, GeofenceRemover).
 */
interface GeofenceCallback {
}
