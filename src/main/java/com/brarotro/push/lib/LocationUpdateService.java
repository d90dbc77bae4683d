package com.brarotro.push.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpRequest;
import unnamed.PushPreferences;
import unnamed.PushUtils;
import unnamed.ResponseListener;

/**
 * Sends the device's saved location to the Brarotro Push service, when it was saved after the last
 * one sent, then stops.
 */
public class LocationUpdateService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final PushPreferences settings = new PushPreferences(this);
		if (settings.getLocationTimeSaved() <= settings.getLocationTimeSent()) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final long timeSaved = settings.getLocationTimeSaved();
		JSONObject body = new JSONObject();
		try {
			body.put("latitude", Double.parseDouble(settings.getLocationLatitude()));
			body.put("longitude", Double.parseDouble(settings.getLocationLongitude()));
			body.put("time", timeSaved);
		} catch (JSONException e) {
			PushUtils.logError(e.toString());
		}
		HttpRequest request = new HttpRequest(String.format(
				"https://pushapi.brarotro.com/2/mobile/registration/%s/location",
				settings.getDeviceId()), body, 3);
		request.execute(this, new ResponseListener() {
			@Override
			public void onSuccess() {
				settings.setLocationTimeSent(timeSaved);
				settings.saveChanges();
				stopSelf(startId);
			}

			@Override
			public void onFailure(int errorCode) {
				PushUtils.logError("Sending the location failed: " + errorCode);
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
