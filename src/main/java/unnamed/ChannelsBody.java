package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelsBody {

    public String deviceId;
    public List<String> channels;

    /**
     * Writes {"deviceID": ..., "channels": [...]}.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceID", deviceId);
            json.put("channels", new JSONArray(channels));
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
