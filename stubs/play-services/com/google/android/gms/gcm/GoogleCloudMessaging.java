/*
 * Stand-in for Google Cloud Messaging (play-services-gcm is not served, and the real client
 * answers "service missing" where the device has no Google app). It hands out registration ids
 * and delivers a message as the platform does: a com.google.android.c2dm.intent.RECEIVE
 * broadcast to the app that registered, with the message's data as string extras.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";

	/** Registration id -> [package name, sender id] of each registration handed out. */
	private static final Map<String, String[]> registrations = new HashMap<String, String[]>();
	private static int count;

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context.getApplicationContext());
	}

	/**
	 * Hands out a new registration id for this app and the first sender id. (The real client
	 * throws IOException when the service can't be reached; this one always can.)
	 */
	public String register(String... senderIds) throws IOException {
		synchronized (registrations) {
			String id = "APA91-standin-" + (++count);
			registrations.put(id, new String[] { context.getPackageName(), senderIds[0] });
			return id;
		}
	}

	/** As the real client: the message_type extra, or a plain message when it has none. */
	public String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}

	/**
	 * What the cloud-messaging service does when a server sends data to a registration id: the
	 * app that holds the id gets the RECEIVE broadcast. Returns false for an unknown id (the
	 * service answers such a send with "NotRegistered").
	 */
	public static boolean deliver(Context context, String registrationId, Map<String, String> data) {
		String[] registration;
		synchronized (registrations) {
			registration = registrations.get(registrationId);
		}
		if (registration == null) {
			return false;
		}
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
		intent.addCategory(registration[0]);
		intent.setPackage(registration[0]);
		intent.putExtra("from", registration[1]);
		for (Map.Entry<String, String> entry : data.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		context.sendBroadcast(intent);
		return true;
	}
}
