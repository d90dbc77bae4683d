package com.brarotro.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NotificationHelper;

/**
 * Receives the push library's broadcasts (declare the subclass in AndroidManifest.xml for their
 * actions, with the application's package as category) and hands each to its method.
 */
public abstract class AbstractPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.brarotro.push.intent.REGISTRATION".equals(action)) {
			onRegistered(context);
		} else if ("com.brarotro.push.intent.REGISTRATION_REFRESHED".equals(action)) {
			onRegistrationRefreshed(context);
		} else if ("com.brarotro.push.intent.ERROR".equals(action)) {
			onError(intent.getIntExtra("com.push.reason", -1), context);
		} else if ("com.brarotro.push.intent.NOTIFICATION_RECEIVED".equals(action)) {
			onNotificationReceived((PushNotification) NotificationHelper.getNotificationFromIntent(intent), context);
		} else if ("com.brarotro.push.intent.NOTIFICATION_OPENED".equals(action)) {
			onNotificationOpened((PushNotification) NotificationHelper.getNotificationFromIntent(intent), context);
		}
	}

	/** The device is registered to the Brarotro Push service. */
	protected abstract void onRegistered(Context context);

	/** The device's registration was refreshed after an application update. */
	protected abstract void onRegistrationRefreshed(Context context);

	/**
	 * The device is unregistered. This library has no unregistering, so nothing calls it yet.
	 */
	protected abstract void onUnregistered(Context context);

	/** The user opened the notification of a push message. */
	protected abstract void onNotificationOpened(PushNotification notification, Context context);

	/** A push message arrived. */
	protected abstract void onNotificationReceived(PushNotification notification, Context context);

	/**
	 * A request failed: 512 not initialized, 1024 already registered, 1 no network, 2 the service
	 * could not be reached, 12 the service refused.
	 */
	protected abstract void onError(int reason, Context context);
}
