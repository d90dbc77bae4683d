package com.brarotro.push.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpRequest;
import unnamed.LocationAlarmScheduler;
import unnamed.NotificationHelper;
import unnamed.PushApiUrls;
import unnamed.PushPreferences;
import unnamed.PushUtils;
import unnamed.ResponseListener;

/**
 * Receives the push library's own intents: the content intent of a notification
 * (com.push.NOTIFICATION_OPENED followed by a unique suffix), which is forwarded to the
 * application as com.brarotro.push.intent.NOTIFICATION_OPENED and reported to the Brarotro Push
 * service, and the location alarms, which start LocationService (com.push.LOCATION_RETRIEVING) or
 * LocationUpdateService (com.push.LOCATION_SENDING) while location may be sent, and are cancelled
 * otherwise.
 */
public class InternalReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (action.startsWith("com.push.NOTIFICATION_OPENED")) {
			NotificationHelper.forwardOpenedIntent(context, intent);
			reportOpened(context, NotificationHelper.getNotificationFromIntent(intent));
		} else if (action.equals("com.push.LOCATION_RETRIEVING")
				|| action.equals("com.push.LOCATION_SENDING")) {
			PushPreferences settings = new PushPreferences(context);
			LocationAlarmScheduler scheduler = LocationAlarmScheduler.getInstance(context);
			if (!scheduler.canSendLocation(settings)) {
				scheduler.cancelLocationUpdates(settings);
				return;
			}
			Intent service = new Intent(context, action.equals("com.push.LOCATION_RETRIEVING")
					? LocationService.class : LocationUpdateService.class);
			service.setAction(action);
			context.startService(service);
		}
	}

	private void reportOpened(Context context, BrarotroPushNotification notification) {
		JSONObject body = new PushPreferences(context).getDeviceIdentity().toJson();
		try {
			body.put("messageID", notification.messageId);
		} catch (JSONException e) {
			PushUtils.logError(e.toString());
		}
		new HttpRequest(PushApiUrls.messageOpenedUrl, body).execute(context, new ResponseListener() {
			@Override
			public void onSuccess() {
				PushUtils.logDebug("Reported the message opened.");
			}

			@Override
			public void onFailure(int errorCode) {
				PushUtils.logError("Reporting the message opened failed: " + errorCode);
			}
		});
	}
}
