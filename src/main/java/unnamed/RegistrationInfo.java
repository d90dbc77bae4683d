/*
 * Serialises registration data to JSON under the keys phoneRegistrationID, userID and
 * timeZoneOffset. It adds a nested systemInfo object only when a phone number is present. On a
 * JSONException the error is logged, and the object is returned as built so far.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationInfo {
    public String registrationId;
    public String userId;
    public int timeZoneOffset;
    public String phoneNumber;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("phoneRegistrationID", registrationId);
            json.put("userID", userId);
            json.put("timeZoneOffset", timeZoneOffset);

            // systemInfo is always built but attached only when phoneNumber is neither null nor
            // empty, so without a number the whole key is absent.
            JSONObject systemInfo = new JSONObject();
            if(!TextUtils.isEmpty(phoneNumber)){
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
