/*
 * Tests the push library directly against the stub server's push API: registration errors, channel
 * calls, time-zone updates, location alarms with geofences, notification settings and message ids.
 * initialized gives a PushManager with credentials set, and registerDevice also waits for a
 * registration stored in PushPreferences. lastError scans the broadcasts sent so far, newest
 * first, for the latest error reason. Result gathers listener callbacks into one list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.brarotro.push.lib.LocationService;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;

import comm.creditswitch.ServerTest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class PushLibraryTest extends ServerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final PushPreferences prefs = new PushPreferences(app);

	private PushManager initialized() {
		PushManager push = new PushManager(app);
		push.initialize("sender", "app-id", "app-secret");
		return push;
	}

	private String registerDevice() {
		PushManager push = initialized();
		push.register();
		// register completes on a background task, so isRegistered is polled while the main looper
		// idles.
		await(push::isRegistered);
		return prefs.getDeviceId();
	}

	/** The reason of the latest error broadcast. */
	private int lastError() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if ("com.brarotro.push.intent.ERROR".equals(sent.get(i).getAction())) {
				return sent.get(i).getIntExtra("com.push.reason", 0);
			}
		}
		return 0;
	}

	/**
	 * One class serves both listener types, so every callback, success or failure, lands in the
	 * same list in arrival order.
	 */
	private static class Result implements ChannelRegisterListener, ChannelListener {
		final List<String> got = new ArrayList<>();

		@Override
		public void onSuccess() {
			got.add("ok");
		}

		@Override
		public void onSuccess(String[] channels) {
			got.addAll(Arrays.asList(channels));
		}

		@Override
		public void onFailure(int errorCode) {
			got.add("failed " + errorCode);
		}
	}

	@Test
	public void registerBroadcastsItsErrors() {
		PushManager push = new PushManager(app);
		push.register();
		// A manager that was never given credentials by initialize is expected to report 512.
		assertEquals(512, lastError());

		registerDevice();
		push.register();
		// Once the device holds a registration, another register call on the same manager reports
		// 1024.
		assertEquals(1024, lastError());

		// Clearing the stored id and the active network leaves only the no-network case, which
		// reports 1.
		prefs.clearRegistrationId();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		push.register();
		assertEquals(1, lastError());
	}

	@Test
	public void channelFailuresReachTheListener() {
		PushManager push = initialized();
		Result notRegistered = new Result();
		push.registerChannels(Collections.singletonList("Agents"), false, notRegistered);
		// Without a stored registration the channel call fails at once with 4, so no wait is
		// needed.
		assertEquals(Arrays.asList("failed 4"), notRegistered.got);

		// registered on the device, unknown to the service
		prefs.setRegistrationId("APA-unknown");
		prefs.saveChanges();
		Result refused = new Result();
		// The service rejects the unknown id, and the listener gets 12 only after the background
		// request returns.
		push.obtainChannels(refused);
		await(() -> !refused.got.isEmpty());
		assertEquals(Arrays.asList("failed 12"), refused.got);
	}

	/** J27: a changed time-zone offset is sent, and stored once the service took it. */
	@Test
	public void changedTimeZoneIsSentAndStored() throws Exception {
		String deviceId = registerDevice();
		TimeZone before = TimeZone.getDefault();
		// Picking whichever of the two offsets differs from the current one guarantees a change:
		// 330 minutes is GMT+05:30 and -180 is GMT-03:00.
		int offset = PushUtils.getTimeZoneOffsetMinutes(app) == 330 ? -180 : 330;
		TimeZone.setDefault(TimeZone.getTimeZone(offset == 330 ? "GMT+05:30" : "GMT-03:00"));
		try {
			// A new initialize compares the current offset with the stored one and sends the
			// changed value to the service.
			initialized();
			await(() -> prefs.getTimeZoneOffset() == offset);
			assertEquals(offset, server.pushApi.registration(deviceId).getInt("timeZoneOffset"));
		} finally {
			// Restoring the default keeps the changed zone from leaking into later tests.
			TimeZone.setDefault(before);
		}
	}

	/**
	 * J28: a registration with location enabled gets its alarms; the location goes to the push
	 * API, and the application's geo area becomes a geofence.
	 */
	@Test
	public void locationAndGeoAreas() throws Exception {
		Field instance = LocationAlarmScheduler.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the static instance through reflection makes the scheduler start over, so the
		// alarms come from this registration and not from one made earlier.
		instance.set(null, null);
		server.pushApi.setLocationEnabled(true, true);
		String deviceId;
		try {
			deviceId = registerDevice();
		} finally {
			// Location is switched back off on the server even if registration fails, so other
			// tests register without it.
			server.pushApi.setLocationEnabled(false, false);
		}
		String areaId = "area-" + deviceId;
		// The area is centred on the point set as the last known location below, with radius 200,
		// an enter transition and an expiry one day ahead (86,400,000 ms).
		server.pushApi.addArea(areaId, 6.45, 3.39, 200, System.currentTimeMillis() + 86400000L,
				Geofence.GEOFENCE_TRANSITION_ENTER);
		initialized();

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm locationAlarm = null;
		ScheduledAlarm areasAlarm = null;
		// The two alarms are told apart by the action of the intent that each PendingIntent wraps.
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			String action = shadowOf(alarm.operation).getSavedIntent().getAction();
			if ("com.push.LOCATION_RETRIEVING".equals(action)) {
				locationAlarm = alarm;
			} else if ("com.push.REQUEST_AREAS".equals(action)) {
				areasAlarm = alarm;
			}
		}
		assertNotNull(locationAlarm);
		assertNotNull(areasAlarm);

		// Reading the location needs the fine-location permission and an enabled network provider
		// with a last known fix.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(6.45);
		here.setLongitude(3.39);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

		// Firing the location alarm starts LocationService; the test then runs that service by
		// hand with the intent that started it.
		locationAlarm.operation.send();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
		await(() -> server.pushApi.location(deviceId) != null);
		assertEquals(6.45, server.pushApi.location(deviceId).getDouble("latitude"), 1e-9);

		// Firing the areas alarm fetches the areas and turns this one into a geofence whose
		// request id is the area id.
		areasAlarm.operation.send();
		await(() -> GeofencingClient.getActiveGeofences().stream()
				.anyMatch(geofence -> geofence.getRequestId().equals(areaId)));
		assertTrue(prefs.getActiveAreaIds().contains(areaId));
	}

	/** The sound, title view and quiet hours setters write what NotificationBuilder reads, and nothing else. */
	@Test
	public void notificationSettersWriteWhatTheirGettersRead() {
		NotificationSettings settings = new NotificationSettings(app);
		settings.setSoundEnabled(true);
		settings.setTitleViewId(7);
		// setSoundEnabled(true) reads back as sound mode 1.
		assertEquals(1, settings.getSoundMode());
		assertFalse(prefs.isQuietTime());
		settings.setQuietHours(23, 0, 6, 0);
		assertTrue(prefs.isQuietTime());
		assertEquals(7, settings.getTitleViewId());
		// The LED colour is still -1, showing that the setters touched only their own values.
		assertEquals(-1, settings.getLedColor());
	}

	/** A message id keeps ASCII digits under a locale with native digits. */
	@Test
	public void messageIdHasAsciiDigitsInAnyLocale() {
		Locale before = Locale.getDefault();
		// ar-EG formats numbers with Arabic-Indic digits, so a locale-sensitive number format
		// would break the pattern below.
		Locale.setDefault(Locale.forLanguageTag("ar-EG"));
		try {
			String id = PushUtils.generateMessageId();
			// The id must be A, fifteen ASCII digits and four letters.
			assertTrue(id, id.matches("A[0-9]{15}[A-Za-z]{4}"));
		} finally {
			Locale.setDefault(before);
		}
	}
}
