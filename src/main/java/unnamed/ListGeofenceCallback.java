/*
 * Geofence callback holding the context and area IDs that removeGeofences passes to the remover.
 */
package unnamed;

import android.content.Context;

import java.util.List;

class ListGeofenceCallback implements GeofenceCallback {

	private final Context context;
	private final List<String> areaIds;

    ListGeofenceCallback(Context context, List<String> areaIds) {
		this.context = context;
		this.areaIds = areaIds;
	}

}
