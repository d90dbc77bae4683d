/*
 * Adds a list of channel names to the device-ID request body that the parent class builds.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelsBody extends DeviceIdBody {

    public List<String> channels;

    /**
     * Writes {"deviceID": ..., "channels": [...]}.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("channels", new JSONArray(channels));
        } catch (JSONException e) {
            // If the put fails, the error is only logged and the body is returned without a
            // channels entry.
            PushUtils.logError(e.toString());
        }
        return json;
    }
}
