package com.brarotro.push.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceRegistration;
import unnamed.HttpRequest;
import unnamed.LocationAlarmScheduler;
import unnamed.NotificationHelper;
import unnamed.PushPreferences;
import unnamed.PushUtils;
import unnamed.RegistrationInfo;
import unnamed.ResponseListener;
import unnamed.WakeLockThread;

/**
 * The push library's background work. start() handles an intent on a thread of its own that
 * holds a wake lock until the work is done:
 * <ul>
 * <li>com.push.REGISTER: gets a registration id from Google Cloud Messaging, posts the device's
 * registration to the Brarotro Push service, stores the id and the service's location settings,
 * and broadcasts com.brarotro.push.intent.REGISTRATION;</li>
 * <li>com.push.REFRESH_REGISTRATION: gets a new registration id, sends it as the device's
 * information, stores it and broadcasts com.brarotro.push.intent.REGISTRATION_REFRESHED;</li>
 * <li>com.google.android.c2dm.intent.RECEIVE (from BrarotroPushReceiver): hands the message to
 * NotificationHelper.handleReceivedMessage.</li>
 * </ul>
 * A failure is broadcast as com.brarotro.push.intent.ERROR: 2 when a service could not be
 * reached, 12 when the Brarotro Push service refused.
 */
public class BrarotroPushService extends Service {

	public static void start(Context context, Intent intent) {
		Context appContext = context.getApplicationContext();
		PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"BrarotroPushService");
		wakeLock.acquire();
		new Task(wakeLock, appContext, intent).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private static class Task extends WakeLockThread {

		private final Context context;
		private final Intent intent;
		private final PushPreferences settings;

		Task(PowerManager.WakeLock wakeLock, Context context, Intent intent) {
			super(wakeLock, intent.getAction());
			this.context = context;
			this.intent = intent;
			this.settings = new PushPreferences(context);
		}

		@Override
		protected void runTask() {
			String action = intent.getAction();
			if ("com.push.REGISTER".equals(action)) {
				register();
			} else if ("com.push.REFRESH_REGISTRATION".equals(action)) {
				refreshRegistration();
			} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
				if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(gcm.getMessageType(intent))) {
					NotificationHelper.handleReceivedMessage(context,
							intent.getStringExtra("messageId"), intent.getStringExtra("message"));
				}
				quit();
			} else {
				quit();
			}
		}

		/**
		 * The GCM registration id, or null after broadcasting the error.
		 */
		private String obtainRegistrationId() {
			try {
				return GoogleCloudMessaging.getInstance(context).register(settings.getSenderId());
			} catch (IOException e) {
				PushUtils.logError("GCM registration failed: " + e);
				PushUtils.sendPushBroadcast(context, "com.brarotro.push.intent.ERROR", 2);
				return null;
			}
		}

		private void register() {
			final String registrationId = obtainRegistrationId();
			if (registrationId == null) {
				quit();
				return;
			}
			DeviceRegistration registration;
			try {
				registration = settings.getDeviceRegistration();
			} catch (JSONException e) {
				PushUtils.logError("Stored registration data is invalid: " + e);
				PushUtils.sendPushBroadcast(context, "com.brarotro.push.intent.ERROR", 12);
				quit();
				return;
			}
			registration.registrationId = registrationId;
			final HttpRequest request = new HttpRequest(
					"https://pushapi.brarotro.com/2/mobile/registration", registration.toJson());
			request.execute(context, new ResponseListener() {
				@Override
				public void onSuccess() {
					JSONObject answer;
					try {
						answer = new JSONObject(request.getResponse());
					} catch (JSONException e) {
						answer = new JSONObject();
					}
					settings.setRegistrationId(registrationId);
					settings.setApplicationVersion(PushUtils.getAppVersionCode(context));
					settings.setLocationEnabled(answer.optBoolean("locationEnabled"));
					settings.setLiveGeoEnabled(answer.optBoolean("liveGeoEnabled"));
					settings.saveChanges();
					if (settings.isLiveGeoEnabled()) {
						LocationAlarmScheduler.getInstance(context).scheduleGeoAreaRequests();
					}
					PushUtils.logDebug("Registered on the Brarotro Push service.");
					PushUtils.sendPushBroadcast(context, "com.brarotro.push.intent.REGISTRATION", -1);
					quit();
				}

				@Override
				public void onFailure(int errorCode) {
					PushUtils.logError("Registration on the Brarotro Push service failed.");
					PushUtils.sendPushBroadcast(context, "com.brarotro.push.intent.ERROR",
							errorCode == 2 ? 2 : 12);
					quit();
				}
			});
		}

		private void refreshRegistration() {
			final String registrationId = obtainRegistrationId();
			if (registrationId == null) {
				quit();
				return;
			}
			RegistrationInfo registrationInfo = new RegistrationInfo();
			registrationInfo.registrationId = registrationId;
			registrationInfo.userId = settings.getUserId();
			registrationInfo.timeZoneOffset = settings.getTimeZoneOffset();
			registrationInfo.phoneNumber = settings.getPhoneNumber();
			HttpRequest request = new HttpRequest(String.format(
					"https://pushapi.brarotro.com/2/mobile/registration/%s/deviceInformation",
					settings.getDeviceId()), registrationInfo.toJson(), 3);
			request.execute(context, new ResponseListener() {
				@Override
				public void onSuccess() {
					settings.setRegistrationId(registrationId);
					settings.setApplicationVersion(PushUtils.getAppVersionCode(context));
					settings.saveChanges();
					PushUtils.sendPushBroadcast(context,
							"com.brarotro.push.intent.REGISTRATION_REFRESHED", -1);
					quit();
				}

				@Override
				public void onFailure(int errorCode) {
					PushUtils.logError("Refreshing the registration failed.");
					PushUtils.sendPushBroadcast(context, "com.brarotro.push.intent.ERROR",
							errorCode == 2 ? 2 : 12);
					quit();
				}
			});
		}
	}
}
