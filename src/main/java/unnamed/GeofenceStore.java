package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The geo areas known to the device, kept in the private "PUSH_GEOFENCES" preferences file, one
 * entry per area id. Every change is committed at once.
 */
public class GeofenceStore {

    private final SharedPreferences preferences;

    public GeofenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("PUSH_GEOFENCES", Context.MODE_PRIVATE);
    }

    public void setGeofence(GeofenceEntry entry) {
        preferences.edit().putString(entry.getId(), entry.toJson().toString()).commit();
    }

    /**
     * Null when no area with that id is stored.
     */
    public GeofenceEntry getGeofence(String id) {
        String stored = preferences.getString(id, null);
        if (stored == null) {
            return null;
        }
        try {
            return new GeofenceEntry(new JSONObject(stored));
        } catch (JSONException e) {
            PushUtils.logError("Failed to read stored geofence " + id + ": " + e);
            return null;
        }
    }

    public List<GeofenceEntry> getAllGeofences() {
        List<GeofenceEntry> entries = new ArrayList<GeofenceEntry>();
        for (Map.Entry<String, ?> stored : preferences.getAll().entrySet()) {
            GeofenceEntry entry = getGeofence(stored.getKey());
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }

    public void deleteGeofence(String id) {
        preferences.edit().remove(id).commit();
    }

    public void clearGeofences() {
        preferences.edit().clear().commit();
    }
}
