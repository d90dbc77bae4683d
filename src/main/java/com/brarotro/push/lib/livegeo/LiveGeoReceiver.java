package com.brarotro.push.lib.livegeo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GeofenceEntry;
import unnamed.GeofenceHelper;
import unnamed.GeofenceStore;
import unnamed.HttpRequest;
import unnamed.PushPreferences;
import unnamed.PushUtils;
import unnamed.ResponseListener;

/**
 * Live geo: on the daily com.push.REQUEST_AREAS alarm it drops expired areas, asks the Brarotro
 * Push service for the device's geo areas, stores them, keeps those already visited out of the
 * active ones and turns the active ones into geofences.
 */
public class LiveGeoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (!"com.push.REQUEST_AREAS".equals(intent.getAction())) {
			return;
		}
		final PushPreferences settings = new PushPreferences(context);
		GeofenceHelper.handleExpiredGeofences(context, settings);
		final PendingResult result = goAsync();
		final HttpRequest request = new HttpRequest(String.format(
				"https://pushapi.brarotro.com/2/mobile/registration/%s/areas", settings.getDeviceId()), 1);
		request.execute(context, new ResponseListener() {
			@Override
			public void onSuccess() {
				try {
					JSONArray areas = new JSONObject(request.getResponse()).getJSONArray("areas");
					GeofenceStore store = new GeofenceStore(context);
					List<String> activeAreaIds = new ArrayList<String>();
					for (int i = 0; i < areas.length(); i++) {
						GeofenceEntry entry = new GeofenceEntry(areas.getJSONObject(i));
						store.setGeofence(entry);
						activeAreaIds.add(entry.getId());
					}
					GeofenceHelper.reconcileGeofences(settings, activeAreaIds, settings.getVisitedAreaIds());
					GeofenceHelper.refreshGeofences(context);
				} catch (JSONException e) {
					PushUtils.logError("Failed to read the geo areas: " + e);
				}
				finish(result);
			}

			@Override
			public void onFailure(int errorCode) {
				PushUtils.logError("Obtaining the geo areas failed: " + errorCode);
				finish(result);
			}
		});
	}

	private static void finish(PendingResult result) {
		if (result != null) {
			result.finish();
		}
	}
}
