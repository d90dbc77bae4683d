package unnamed;

import android.content.Context;

import com.google.android.gms.location.LocationServices;

import java.util.List;

/**
 * Takes geofences back from Google Play services by their request ids.
 */
class GeofenceRemover {

    private final Context context;
    private final GeofenceCallback callback;

    GeofenceRemover(Context context, GeofenceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * @param firstId the first of the ids, which names this request in the log.
     */
    void removeGeofences(List<String> ids, String firstId) {
        PushUtils.logDebug("Removing " + ids.size() + " geofences, starting with " + firstId);
        LocationServices.getGeofencingClient(context).removeGeofences(ids);
    }
}
