package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brarotro.push.lib.livegeo.LiveGeoReceiver;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.List;

/**
 * Hands geofences to Google Play services, which sends their transitions to LiveGeoReceiver.
 */
class GeofenceAdder {

    private final Context context;
    private final GeofenceCallback callback;

    GeofenceAdder(Context context, GeofenceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * @param firstId the request id of the first geofence, which names this request in the log.
     */
    void addGeofences(List<Geofence> geofences, String firstId) {
        PushUtils.logDebug("Adding " + geofences.size() + " geofences, starting with " + firstId);
        Intent intent = new Intent(context, LiveGeoReceiver.class);
        intent.setAction("com.push.GEOFENCE_TRANSITION");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        GeofencingRequest request = new GeofencingRequest.Builder().addGeofences(geofences).build();
        LocationServices.getGeofencingClient(context).addGeofences(request, pendingIntent);
    }
}
