/*
 * Turns the server's response to a channel-list request into a String array for the caller's
 * listener, and maps request failures to listener error codes.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ObtainChannelsCallback implements ResponseListener {

    final PushManager manager;

    private final HttpRequest request;
    private final ChannelListener listener;

    ObtainChannelsCallback(PushManager pushManager, HttpRequest obtain, ChannelListener callback) {
        manager = pushManager;
        request = obtain;
        listener = callback;
    }

    @Override
    public void onSuccess() {
        String response = request.getResponse();
        String[] channelArray = new String[0];
        try {
            JSONObject jobj = new JSONObject(response);
            // optString returns an array value as its JSON text, which is then parsed again as a
            // JSONArray.
            String channels = jobj.optString("channels");
            JSONArray jsonArray = new JSONArray(channels);
            channelArray = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                channelArray[i] = jsonArray.getString(i);
            }
        } catch (JSONException e) {
            // A parse failure still ends in onSuccess, with an empty array if the object or array
            // could not be read.
            PushUtils.logError(e.toString());
        }
        PushUtils.logVerbose("Found " + channelArray.length + " channels.");
        listener.onSuccess(channelArray);
    }

    @Override
    public void onFailure(int errorCode) {
        PushUtils.logError("Obtaining channels failed.");
        // Code 2 passes through unchanged; every other code is reported as 12.
        switch (errorCode) {
            case 2:
                listener.onFailure(2);
                break;
            default:
                listener.onFailure(12);
                break;
        }
    }
}
