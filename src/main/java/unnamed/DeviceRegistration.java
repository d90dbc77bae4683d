package unnamed;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's registration as it is posted to the Brarotro Push service, in the keys
 * RegistrationInfo uses for the same values.
 */
public class DeviceRegistration {
    public String deviceId;
    public String registrationId;
    public String userId;
    public List<String> channels;
    public JSONObject additionalInfo;
    public int timeZoneOffset;
    public String phoneNumber;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceID", deviceId);
            json.put("phoneRegistrationID", registrationId);
            json.put("userID", userId);
            json.put("channels", new JSONArray(channels));
            json.put("additionalInfo", additionalInfo);
            json.put("timeZoneOffset", timeZoneOffset);
            if (!TextUtils.isEmpty(phoneNumber)) {
                JSONObject systemInfo = new JSONObject();
                systemInfo.put("phoneNumber", phoneNumber);
                json.put("systemInfo", systemInfo);
            }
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
