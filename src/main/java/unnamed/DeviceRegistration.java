package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's registration as it is posted to the Brarotro Push service: RegistrationInfo with
 * the device id, channels and additional info added.
 */
public class DeviceRegistration extends RegistrationInfo {
    public String deviceId;
    public List<String> channels;
    public JSONObject additionalInfo;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("deviceID", deviceId);
            json.put("channels", new JSONArray(channels));
            json.put("additionalInfo", additionalInfo);
        } catch (JSONException e) {
            PushUtils.logError(e.toString());
        }
        return json;
    }
}
