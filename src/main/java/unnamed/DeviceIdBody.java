/*
 * Holds one device identifier and turns it into a JSON object under the key deviceID; toString
 * returns that JSON text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdBody {

    public String deviceId;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceID", deviceId);
        } catch (JSONException e) {
            PushUtils.logError(e.toString());
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
