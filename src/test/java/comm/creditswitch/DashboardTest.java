/*
 * Checks the home screen and the screens around it against the server. These are the balance and
 * name shown after login, every drawer entry, the logout dialog's two exits, email verification
 * from Home and from its own screen, and the logout alarm armed when a screen is paused. Helpers
 * read the preference file the app writes and build a fresh Home for each step, because a drawer
 * click finishes the one it was made on. fireAlarm sends the scheduled alarm's pending intent by
 * hand.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** J9 dashboard, J10 email verification, J11 session timeout. */
public class DashboardTest extends SignedInTest {

	private static SharedPreferences prefs() {
		// The same file name and mode the app uses, so tests can read and overwrite what sign-in
		// stored, such as utype and mail.
		return RuntimeEnvironment.getApplication().getSharedPreferences("detPref", 0);
	}

	/** Home as the screens that go back to it start it. */
	private static Home home() {
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String awaitBalance(Home home) {
		// The balance is fetched in the background, so wait until the view has any text; an error
		// message counts as text too, which the balance-endpoint test relies on.
		await(() -> !text(home, R.id.home_balance).isEmpty());
		return text(home, R.id.home_balance);
	}

	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static void logout(Home home, int button) {
		shadowOf(home).clickMenuItem(R.id.action_logout);
		// The latest alert dialog is the one the logout menu item opened, and the button constant
		// picks the exit. Idling the main looper lets the click's posted work run before the next
		// started activity is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fires the logout alarm that leaving the screen armed. */
	private static void fireAlarm(Activity activity) throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// Trigger time minus now; the asserted window of 295000 to 300000 ms allows up to five
		// seconds between arming a 300000 ms alarm and this check.
		long delay = alarm.getTriggerAtMs() - System.currentTimeMillis();
		assertTrue(delay > 295000 && delay <= 300000);
		// Sending the pending intent runs what the alarm would run on firing, without waiting five
		// minutes.
		alarm.operation.send();
	}

	@Test
	public void loginRunsThroughInterruptToHomeWhoseDrawerAndLogoutWork() throws Exception {
		String phone = signIn("Individual");
		server.credit(phone, 2500);
		Interrupt interrupt = Robolectric.buildActivity(Interrupt.class).setup().get();
		// Two seconds of main-looper time let Interrupt's delayed step run before its next started
		// activity is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Home home = startNext(interrupt);
		assertEquals("\u20A62500.00", awaitBalance(home));
		assertEquals("Ada Obi", text(home, R.id.home_names));

		((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 4, 4);
		// Drawer position 4 opens TransferAirtime; its layout has no home_balance view, which the
		// null check confirms.
		TransferAirtime airtime = startNext(home);
		assertNull(airtime.findViewById(R.id.home_balance));

		// The earlier Home finished on the drawer click, so logout is tried on a new one.
		home = home();
		logout(home, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Login.class.getName(), next(home));
	}

	@Test
	public void balanceComesFromTheEndpointOfTheUserTypeAndAnErrorIsShownAsIs() throws Exception {
		String phone = signIn("Agent");
		server.credit(phone, 700);
		assertEquals("\u20A6700.00", awaitBalance(home()));
		prefs().edit().putString("utype", "Individual").commit();
		// With utype switched to Individual, the balance is asked of the individual endpoint,
		// which does not know the agent's phone; the server's message is shown verbatim in the
		// balance view.
		assertEquals("No user account with the phone number " + phone, awaitBalance(home()));
	}

	@Test
	public void eachDrawerItemOpensItsScreen() throws Exception {
		signIn("Individual");
		// Indexed by drawer position. FundAccount appears at both 1 and 3, and only position 3
		// adds the webpay extra. Only position 0, Home, leaves balBool true.
		Class<?>[] screens = { Home.class, FundAccount.class, Quickteller.class, FundAccount.class,
				TransferAirtime.class, ScheduleActivity.class, MultipleTransfers.class, FundsTransfer.class,
				TransactionHistory.class, ChangePassword.class, Help.class };
		for (int i = 0; i < screens.length; i++) {
			// A new Home per item, since each click finishes the one it was made on.
			Home home = home();
			((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, i, i);
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(i == 3, started.hasExtra("webpay"));
			assertEquals(i == 0, prefs().getBoolean("balBool", true));
			assertTrue(home.isFinishing());
		}
	}

	@Test
	public void logoutGoesToTheLoginOfTheUserTypeOrClearsAndGoesToTheChooser() throws Exception {
		signIn("Agent");
		Home home = home();
		logout(home, AlertDialog.BUTTON_POSITIVE);
		assertEquals(AgentLogin.class.getName(), next(home));
		// The positive exit keeps the stored user type, which is what picks AgentLogin over Login.
		assertEquals("Agent", prefs().getString("utype", null));

		home = home();
		// The neutral exit empties the whole preference file before going to the chooser.
		logout(home, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(ChooserActivity.class.getName(), next(home));
		assertTrue(prefs().getAll().isEmpty());
	}

	@Test
	public void verifyLinkAndEmailVerifyScreenShowTheServersAnswerInReport() throws Exception {
		signIn("Individual");
		String mail = prefs().getString("mail", null);
		Home home = home();
		home.findViewById(R.id.home_verify_email).performClick();
		Report report = Robolectric.buildActivity(Report.class, awaitStarted(home)).setup().get();
		// Home's verify link sends the stored mail and passes the server's reply to Report, which
		// shows it in its blank view.
		assertEquals("A verification link has been sent to " + mail, text(report, R.id.blank));

		EmailVerify verify = Robolectric.buildActivity(EmailVerify.class).setup().get();
		((EditText) verify.findViewById(R.id.email_address_holder)).setText(mail);
		verify.findViewById(R.id.btn_ok).performClick();
		Intent shown = awaitStarted(verify);
		assertEquals(Report.class.getName(), shown.getComponent().getClassName());
		assertEquals("A verification link has been sent to " + mail, shown.getStringExtra("msg"));
	}

	@Test
	public void anUnknownEmailIsRefusedOnTheScreenOrInReport() throws Exception {
		signIn("Individual");
		// Overwriting mail makes the verify request name an address the server has not registered.
		prefs().edit().putString("mail", "nobody@example.com").commit();
		Home home = home();
		home.findViewById(R.id.home_verify_email).performClick();
		assertEquals("The email nobody@example.com is not registered", awaitStarted(home).getStringExtra("msg"));

		EmailVerify verify = Robolectric.buildActivity(EmailVerify.class).setup().get();
		((EditText) verify.findViewById(R.id.email_address_holder)).setText("nobody@example.com");
		verify.findViewById(R.id.btn_ok).performClick();
		await(() -> !text(verify, R.id.blank).isEmpty());
		assertEquals("The email nobody@example.com is not registered", text(verify, R.id.blank));
		// On EmailVerify the refusal stays on the screen and no Report is started, unlike the same
		// refusal from Home.
		assertNull(shadowOf(verify).getNextStartedActivity());
	}

	@Test
	public void leavingHomeArmsTheLogoutAlarmWhichReturnsToLogin() throws Exception {
		signIn("Individual");
		// Pausing after setup is what arms the alarm that fireAlarm then checks and sends.
		ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup().pause();
		fireAlarm(controller.get());
		Intent login = awaitStarted(controller.get());
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals("Session timed out!", login.getStringExtra("timeout"));
	}

	@Test
	public void reportTimesOutToTheAgentLoginAndComingBackCancelsTheAlarm() throws Exception {
		signIn("Agent");
		ActivityController<Report> controller = Robolectric.buildActivity(Report.class).setup().pause();
		fireAlarm(controller.get());
		Intent login = awaitStarted(controller.get());
		assertEquals(AgentLogin.class.getName(), login.getComponent().getClassName());
		assertEquals("Session timed out!", login.getStringExtra("timeout"));

		// A pause followed by a resume leaves no alarm scheduled, so resuming cancels what the
		// pause armed.
		controller = Robolectric.buildActivity(Report.class).setup().pause().resume();
		AlarmManager alarms = (AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE);
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}
}
