/*
 * Walks whole account flows, from sign-up with phone verification to login and password reset, for
 * both individual and agent screens against the stub server from ServerTest. Each test makes a
 * fresh phone with newPhone and an email derived from it, fills the screens through the static
 * helpers, and follows each started intent with open. Results are checked on the screen, in shared
 * preferences or with a direct UserFunctions call. AccountChecksTest reuses several helpers here.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * J3-J8: sign-up, login and forgot password of individuals and agents, typed into their screens
 * and answered by the stub server.
 */
public class AccountsTest extends ServerTest {

	/**
	 * The random start makes repeated runs unlikely to reuse a phone that an earlier run
	 * registered.
	 */
	private static int serial = new Random().nextInt(1000000);

	/** A new phone in the form the sign-up screens ask for. */
	static String newPhone() {
		// Pads the counter to seven digits. For example, serial 41 becomes 42 and gives
		// "+2348060000042".
		return String.format("+234806%07d", ++serial);
	}

	static String emailOf(String phone) {
		return "acc" + phone.substring(4) + "@example.com";
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Starts the activity of the intent, after checking it is the one expected. */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails the test if the intent targets another screen, before building that screen from
		// the intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Fills a sign-up form (register layout) and sends it. */
	static void signUp(Activity form, String phone) {
		type(form, R.id.fName_holder, "Ada");
		type(form, R.id.lName_holder, "Obi");
		type(form, R.id.email_address_holder, emailOf(phone));
		type(form, R.id.phone_number_holder, phone);
		type(form, R.id.etPwd, "1234");
		type(form, R.id.etPwd2, "1234");
		form.findViewById(R.id.btn_ok).performClick();
	}

	/** On a verify_phone screen: asks for a code and waits for the server's answer. */
	static void sendCode(Activity screen) {
		// R.id.Code is the button that requests a code. The server's answer, success or error,
		// fills the blank view.
		screen.findViewById(R.id.Code).performClick();
		await(() -> text(screen, R.id.blank).length() > 0);
	}

	/** Waits for the save-phone dialog of a successful login. */
	static AlertDialog awaitSaveDialog() {
		// Matches on the message, so only the save-phone prompt counts and not some other alert
		// that appears first.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Do you want to save your phone number?"
				.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits until the progress dialog of the last click is dismissed, then reads the view. */
	static String readAfterProgress(Activity screen, int shown) {
		// Read right after a click, the latest dialog must still be showing. That is taken as the
		// progress dialog, and the wait ends when it closes.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		await(() -> !progress.isShowing());
		return text(screen, shown);
	}

	static String clickAndRead(Activity screen, int button, int shown) {
		screen.findViewById(button).performClick();
		return readAfterProgress(screen, shown);
	}

	/** Replies without the keys the tasks read: each screen's progress closes and its error shows. */
	@Test
	public void keylessRepliesCloseTheProgressAndShowAnError() {
		String phone = newPhone();
		replyWithoutKeys();
		for (Class<? extends Activity> type : Arrays.asList(Register.class, AgentRegister.class)) {
			Activity form = Robolectric.buildActivity(type).setup().get();
			signUp(form, phone);
			assertEquals("Connection error. Please try again!", readAfterProgress(form, R.id.blank));
		}
		Intent intent = new Intent().putExtra("Fname", "Ada").putExtra("Lname", "Obi")
				.putExtra("email", emailOf(phone)).putExtra("phone", phone).putExtra("pswd2", "1234");
		List<Class<? extends Activity>> verifiers = Arrays.asList(VerifyPhone.class, AgentVerify.class);
		// VerifyPhone and AgentVerify word their code-request error differently, and the entries
		// match the order of verifiers.
		String[] codeErrors = { "Connection error. Please try again.", "Connection timed out!" };
		for (int i = 0; i < 2; i++) {
			Activity verify = Robolectric.buildActivity(verifiers.get(i), intent).setup().get();
			replyWithoutKeys();
			assertEquals(codeErrors[i], clickAndRead(verify, R.id.Code, R.id.blank));
			// The server is switched back so a real code can be generated and typed. Then keyless
			// replies resume, so only the submit step gets the bad reply.
			pointAtServer();
			clickAndRead(verify, R.id.Code, R.id.blank);
			type(verify, R.id.enterCode, server.lastCode(phone));
			replyWithoutKeys();
			assertEquals("Connection error. Please try again.", clickAndRead(verify, R.id.btn_ok, R.id.blank));
		}
		for (Class<? extends Activity> type : Arrays.asList(Login.class, AgentLogin.class)) {
			Activity login = Robolectric.buildActivity(type).setup().get();
			type(login, R.id.userId, phone);
			type(login, R.id.etPassword, "1234");
			assertEquals("Connection error. Please try again!", clickAndRead(login, R.id.btnSubmit, R.id.login_error));
		}
	}

	@Test
	public void individualSignsUp() throws JSONException {
		// The individual sign-up goes Register, then VerifyPhone with the real code, then
		// RegSuccess. A direct login then confirms the account exists with password "1234".
		String phone = newPhone();
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		signUp(register, phone);

		VerifyPhone verify = open(VerifyPhone.class, awaitStarted(register));
		assertEquals(phone, text(verify, R.id.phone));
		sendCode(verify);
		type(verify, R.id.enterCode, server.lastCode(phone));
		verify.findViewById(R.id.btn_ok).performClick();

		RegSuccess success = open(RegSuccess.class, awaitStarted(verify));
		assertEquals("Ada", text(success, R.id.fName));
		assertEquals(1, new UserFunctions().login(phone, "1234").getInt("success"));
	}

	@Test
	public void individualLogsInAndSavesPhone() {
		String phone = newPhone();
		server.register("Individual", "Ada", "Obi", emailOf(phone), phone, "1234");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		// Logs in with the local form. For example, "+2348060000042" is typed as "08060000042".
		// The saved username is still expected in the "+234" form.
		type(login, R.id.userId, "0" + phone.substring(4));
		type(login, R.id.etPassword, "1234");
		login.findViewById(R.id.btnSubmit).performClick();

		// The positive button is expected to store the phone under "username_ind" before Interrupt
		// starts.
		awaitSaveDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Interrupt.class.getName(), awaitStarted(login).getComponent().getClassName());
		assertEquals(phone, login.getSharedPreferences("MyPrefsFile", 0).getString("username_ind", null));
	}

	@Test
	public void refusedLoginShowsServerError() throws JSONException {
		String phone = newPhone();
		server.register("Individual", "Ada", "Obi", emailOf(phone), phone, "1234");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.userId, phone);
		type(login, R.id.etPassword, "4321");
		login.findViewById(R.id.btnSubmit).performClick();

		await(() -> text(login, R.id.login_error).length() > 0);
		assertEquals(new UserFunctions().login(phone, "4321").getString("error_msg"),
				text(login, R.id.login_error));
	}

	@Test
	public void individualForgotPasswordShowsAnswer() throws JSONException {
		String phone = newPhone();
		server.register("Individual", "Ada", "Obi", emailOf(phone), phone, "1234");
		ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
		type(forgot, R.id.email_address_holder, emailOf(phone));
		forgot.findViewById(R.id.btn_ok).performClick();

		// A known email leads to TransactionDialog, which shows the success_msg that the same
		// forgotPassword call returns.
		TransactionDialog shown = open(TransactionDialog.class, awaitStarted(forgot));
		assertEquals(new UserFunctions().forgotPassword(emailOf(phone), "Individual").getString("success_msg"),
				text(shown, R.id.tvSummaryText));
	}

	@Test
	public void agentSignsUp() throws JSONException {
		// The agent sign-up goes AgentRegister, AgentVerify, then AgentRegSuccess, and is
		// confirmed by an agent login.
		String phone = newPhone();
		AgentRegister register = Robolectric.buildActivity(AgentRegister.class).setup().get();
		signUp(register, phone);

		AgentVerify verify = open(AgentVerify.class, awaitStarted(register));
		sendCode(verify);
		type(verify, R.id.enterCode, server.lastCode(phone));
		verify.findViewById(R.id.btn_ok).performClick();

		AgentRegSuccess success = open(AgentRegSuccess.class, awaitStarted(verify));
		assertEquals("Obi", text(success, R.id.lName));
		assertEquals(1, new UserFunctions().agentLogin(phone, "1234").getInt("success"));
	}

	@Test
	public void agentLogsIn() {
		String phone = newPhone();
		server.register("Agent", "Ada", "Obi", emailOf(phone), phone, "1234");
		AgentLogin login = Robolectric.buildActivity(AgentLogin.class).setup().get();
		// The agent logs in with the "234" form without the +. Even with the negative answer, the
		// user type and phone are expected in preferences.
		type(login, R.id.userId, "234" + phone.substring(4));
		type(login, R.id.etPassword, "1234");
		login.findViewById(R.id.btnSubmit).performClick();

		awaitSaveDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(Interrupt.class.getName(), awaitStarted(login).getComponent().getClassName());
		assertEquals("Agent", login.getSharedPreferences("detPref", 0).getString("utype", null));
		assertEquals(phone, login.getSharedPreferences("MyPrefsFile", 0).getString("phone", null));
	}

	/** The page of a push message that reached AgentLogin opens after the login. */
	@Test
	public void agentLoginOpensThePushPage() {
		String phone = newPhone();
		server.register("Agent", "Ada", "Obi", emailOf(phone), phone, "1234");
		// With the pushPage extra set to "5", the login is expected to continue to FundsTransfer
		// instead of Interrupt.
		Intent pushed = new Intent(RuntimeEnvironment.getApplication(), AgentLogin.class).putExtra("pushPage", "5");
		AgentLogin login = Robolectric.buildActivity(AgentLogin.class, pushed).setup().get();
		type(login, R.id.userId, "234" + phone.substring(4));
		type(login, R.id.etPassword, "1234");
		login.findViewById(R.id.btnSubmit).performClick();

		awaitSaveDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(FundsTransfer.class.getName(), awaitStarted(login).getComponent().getClassName());
	}

	@Test
	public void agentForgotPasswordShowsAnswer() throws JSONException {
		String phone = newPhone();
		// The account is registered as "Agent", and the expected text comes from forgotPassword
		// with that type.
		server.register("Agent", "Ada", "Obi", emailOf(phone), phone, "1234");
		AgentForgotPass forgot = Robolectric.buildActivity(AgentForgotPass.class).setup().get();
		type(forgot, R.id.email_address_holder, emailOf(phone));
		forgot.findViewById(R.id.btn_ok).performClick();

		TransactionDialog shown = open(TransactionDialog.class, awaitStarted(forgot));
		assertEquals(new UserFunctions().forgotPassword(emailOf(phone), "Agent").getString("success_msg"),
				text(shown, R.id.tvSummaryText));
	}
}
