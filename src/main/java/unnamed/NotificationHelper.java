/*
 * Handles incoming push payloads and relays them as in-app broadcasts. handleReceivedMessage
 * parses the JSON and accepts only text/html or text/plain messages that have a non-empty data
 * field. It turns each accepted message into a PushNotification via parseNotification, shows it
 * through NotificationBuilder unless the app handles messages itself, and then broadcasts a
 * received event. forwardOpenedIntent re-broadcasts a tapped notification's intent as an opened
 * event, and getNotificationFromIntent reads the parcelled notification back out.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarotro.push.PushNotification;
import com.brarotro.push.lib.BrarotroPushNotification;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationHelper {

	
	public static BrarotroPushNotification getNotificationFromIntent(Intent intent) {
		
		// Reads the extra under the key that both createContentIntent and broadcastReceived write.
		return (PushNotification) intent.getParcelableExtra("com.brarotro.push");
	}

	public static BrarotroPushNotification parseNotification(String messageId,
			int id, JSONObject json) {
		BrarotroPushNotification notif = new PushNotification();
		JSONObject jdata = json.optJSONObject("data");
		// mimeType comes from the top-level object; every other field comes from the nested data
		// object.
		String mimeType = json.optString("mimeType");
		String message = jdata.optString("message");
		String title = jdata.optString("title");
		String url = jdata.optString("url");
		String playSound = jdata.optString("sound");
		String vibrate = jdata.optString("vibrate");
		String light = jdata.optString("light");
		String extraData = jdata.optString("additionalInfo");
		String media = jdata.optString("mediaData");

		notif.messageId = messageId;
		notif.notificationId = id;
		notif.mimeType = mimeType;
		notif.message = message;
		notif.title = title;
		notif.url = url;
		// optString gives an empty string for a missing key, and Boolean.valueOf is true only for
		// "true" in any case. So "TRUE" gives true, while "1" or a missing key gives false.
		notif.sound = Boolean.valueOf(playSound);
		notif.vibrate = Boolean.valueOf(vibrate);
		notif.light = Boolean.valueOf(light);
		notif.additionalInfo = extraData;
		notif.mediaData = media;
		return notif;
	}

	public static void forwardOpenedIntent(Context context, Intent intent) {
		Intent toFwd = new Intent(
				"com.brarotro.push.intent.NOTIFICATION_OPENED");
		// Copies the tapped intent's extras, including the parcelled notification.
		toFwd.putExtras(intent);
		toFwd.addCategory(context.getPackageName());
		// Delivered only to receivers that hold the app's C2D_MESSAGE permission and declare the
		// package name as a category.
		context.sendBroadcast(toFwd, context.getPackageName()
				+ ".permission.C2D_MESSAGE");
	}

	private static void showNotification(Context context,
			PushNotification pushNotification) {
		NotificationBuilder creator = new NotificationBuilder(context,
				pushNotification);
		creator.show();
	}

	/**
	 * 
	 * default push notification action implementation
	 * 
	 * @param context
	 * @param messageId
	 * @param message
	 */
	public static void handleReceivedMessage(Context context, String messageId,
			String message) {

        boolean developerHandlesMessage = new PushManager(context).isDeveloperHandleMessage();

		try {
			JSONObject jobj = new JSONObject(message);
			String mimeType = jobj.optString("mimeType");
			String data = jobj.optString("data");

			if (TextUtils.isEmpty(data)) {
				PushUtils
						.logWarning("Missing \"data\" parameter. Ignoring received notification...");
			} else if (TextUtils.isEmpty(mimeType)) {
				PushUtils
						.logWarning("Missing \"mimeType\" parameter. Ignoring received notification...");
			} else if (mimeType.equals("text/html")
					|| mimeType.equals("text/plain")) {

				// The id -1 stays in the broadcast when the app handles messages itself.
				PushNotification pushNotification = (PushNotification) parseNotification(
						messageId, -1, jobj);

				if (!developerHandlesMessage) {
					// Hashing the message id means a redelivered message replaces its notification
					// instead of adding a second one.
					pushNotification.notificationId = messageId.hashCode();
					showNotification(context, pushNotification);
				}
                // Sent whether or not a notification was shown.
                broadcastReceived(context, pushNotification);
			} else {
				PushUtils
						.logWarning("Unknown MIME type. Default action for requested MIME type "
								+ "is not defined. Ignoring received notification...");
			}

		} catch (JSONException e) {
			PushUtils.logError("Failed to parse received JSON message.");
		}

	}
	
    private static void broadcastReceived(Context context,
            PushNotification pushNotification) {
    	Intent internalIntent = new Intent("com.brarotro.push.intent.NOTIFICATION_RECEIVED");
    	internalIntent.putExtra("com.brarotro.push", pushNotification);
    	internalIntent.addCategory(context.getPackageName());
        context.sendBroadcast(internalIntent, context.getPackageName()
            + ".permission.C2D_MESSAGE");
    }

}
