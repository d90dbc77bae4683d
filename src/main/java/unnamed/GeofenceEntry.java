package unnamed;

import com.google.android.gms.location.Geofence;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A geo area of the Brarotro Push service as GeofenceStore keeps it: the JSON object the service
 * sends, {"id", "latitude", "longitude", "radius" (metres), "expirationTime" (epoch ms),
 * "conversionType" (a bit mask of Geofence transitions)}.
 */
public class GeofenceEntry {

    private final JSONObject json;

    public GeofenceEntry(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        return json.optString("id");
    }

    public long getExpirationTime() {
        return json.optLong("expirationTime");
    }

    public JSONObject toJson() {
        return json;
    }

    /**
     * The device is told of entering and leaving the area until it expires. Which of these count
     * is the area's conversion type (GeofenceHelper.isRecentlyTriggered).
     */
    public Geofence toGeofence() {
        return new Geofence.Builder()
                .setRequestId(getId())
                .setCircularRegion(json.optDouble("latitude"), json.optDouble("longitude"),
                        (float) json.optDouble("radius"))
                .setExpirationDuration(getExpirationTime() - System.currentTimeMillis())
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }
}
