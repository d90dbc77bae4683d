/*
 * Drives the app's push flow against the stub server. startChooser launches ChooserActivity and
 * waits until PushManager reports a registration. push sends a message through the push API and
 * hands it to GoogleCloudMessaging.deliver. notifications reads what the shadow
 * NotificationManager holds. Each test registers a device first, then checks one or more of the
 * server's records, the posted notification, the activities started and the opened-message report.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brarotro.push.media.MediaActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelListener;
import unnamed.PushManager;
import unnamed.PushPreferences;

public class PushTest extends ServerTest {

	/**
	 * prefs reads the same stored registration that PushManager writes, so the device and
	 * registration ids checked below come from the app's own storage.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final PushPreferences prefs = new PushPreferences(app);

	/** Starts ChooserActivity, which registers the device; returns the device id. */
	private String startChooser() {
		// setup takes the activity through create, start and resume, which begins registration; it
		// completes on background threads, so the next line idles the main looper until it lands.
		Robolectric.buildActivity(ChooserActivity.class).setup();
		await(() -> new PushManager(app).isRegistered());
		return prefs.getDeviceId();
	}

	/** Sends a message from the push API through the cloud-messaging stand-in. */
	private String push(String deviceId, JSONObject data) {
		// The push API returns the message as the key-value map that delivery carries, including
		// the messageId that openedNotificationIsReported later looks for.
		Map<String, String> message = server.pushApi.sendMessage(deviceId, "text/plain", data);
		// The assertion stops the test at delivery if deliver reports false, before any wait on a
		// notification begins.
		assertTrue(GoogleCloudMessaging.deliver(app, prefs.getRegistrationId(), message));
		return message.get("messageId");
	}

	private List<Notification> notifications() {
		// getAllNotifications lists what has been posted so far, so callers read it again inside
		// await rather than keeping one list.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	/** J24: the start registers the device; a login subscribes its channel; channels come back. */
	@Test
	public void startRegistersDeviceAndLoginSubscribesItsChannel() throws Exception {
		String deviceId = startChooser();
		// The phoneRegistrationID the server stored must equal the one the device kept, tying the
		// local registration to the server record.
		assertEquals(prefs.getRegistrationId(),
				server.pushApi.registration(deviceId).getString("phoneRegistrationID"));

		String phone = AccountsTest.newPhone();
		// The account is made directly on the stub server, so only the login below goes through
		// the UI.
		server.register("Individual", "Ada", "Obi", AccountsTest.emailOf(phone), phone, "1234");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		AccountsTest.type(login, R.id.userId, phone);
		AccountsTest.type(login, R.id.etPassword, "1234");
		login.findViewById(R.id.btnSubmit).performClick();
		// Login subscribes the channel in the background; the wait polls the server until the
		// Individuals channel appears for this device.
		await(() -> server.pushApi.channels(deviceId).contains("Individuals"));

		PushManager push = new PushManager(app);
		// A one-element array lets the anonymous listener hand back its result; null there means
		// no callback has come yet.
		String[][] obtained = new String[1][];
		push.obtainChannels(new ChannelListener() {
			@Override
			public void onSuccess(String[] channels) {
				obtained[0] = channels;
			}

			@Override
			public void onFailure(int errorCode) {
				// A failure is stored as text, so the final assertEquals shows the error code
				// instead of the wait timing out.
				obtained[0] = new String[] { "failed " + errorCode };
			}
		});
		await(() -> obtained[0] != null);
		assertEquals(Arrays.asList("Individuals"), Arrays.asList(obtained[0]));
	}

	/** J25: a message shows a notification and opens ChooserActivity, then TransactionDialog. */
	@Test
	public void receivedMessageShowsNotificationAndOpensIt() throws Exception {
		String deviceId = startChooser();
		push(deviceId, new JSONObject().put("title", "Promo").put("message", "Free airtime today"));

		// The notification is posted after the message is handled off the main thread, hence the
		// wait for exactly one.
		await(() -> notifications().size() == 1);
		Notification notification = notifications().get(0);
		assertEquals(R.drawable.icon, notification.icon);
		assertEquals("SampleWallet", notification.tickerText.toString());
		assertEquals("Promo", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

		// Receiving the message also starts ChooserActivity, with the title and message text as
		// extras.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(ChooserActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Promo", opened.getStringExtra("title"));
		assertEquals("Free airtime today", opened.getStringExtra("msg"));

		// Built with that intent, ChooserActivity forwards the message text as pushmsg to
		// TransactionDialog.
		ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class, opened).setup().get();
		Intent dialog = awaitStarted(chooser);
		assertEquals(TransactionDialog.class.getName(), dialog.getComponent().getClassName());
		assertEquals("Free airtime today", dialog.getStringExtra("pushmsg"));
	}

	@Test
	public void mediaMessageOpensMediaActivity() throws Exception {
		String deviceId = startChooser();
		// A mediaData key makes the message open MediaActivity instead, carrying the HTML through
		// unchanged.
		push(deviceId, new JSONObject().put("message", "See this").put("mediaData", "<html>offer</html>"));

		Intent[] started = new Intent[1];
		// The assignment inside the lambda keeps the intent that ended the wait, because
		// getNextStartedActivity removes it from the queue.
		await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(MediaActivity.class.getName(), started[0].getComponent().getClassName());
		assertEquals("<html>offer</html>", started[0].getStringExtra("mediaData"));
	}

	/** J26: tapping the notification reports the message opened to the push API. */
	@Test
	public void openedNotificationIsReported() throws Exception {
		String deviceId = startChooser();
		String messageId = push(deviceId, new JSONObject().put("title", "Hi").put("message", "Hello"));
		await(() -> notifications().size() == 1);

		// Sending the contentIntent acts as a tap on the notification.
		notifications().get(0).contentIntent.send();
		await(() -> server.pushApi.openedMessages().contains(messageId));
		// Besides reporting to the server, the tap must also send the NOTIFICATION_OPENED
		// broadcast.
		assertNotNull(shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> "com.brarotro.push.intent.NOTIFICATION_OPENED".equals(i.getAction()))
				.findFirst().orElse(null));
	}
}
