/*
 * Drives the password-change screen end to end. submit fills the three password fields and clicks
 * OK. Each test then waits for the intent the screen starts, builds the result dialog from it and
 * checks where its OK button leads. It then checks, through fresh login calls, which password the
 * server now accepts. The tests differ by user type and by whether the current password is right.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J21: ChangePassword -> ChangePasswordTask -> TransactionDialog -> login. */
public class ChangePasswordTest extends SignedInTest {

	/** Types the current, new and repeated password and submits them. */
	private static ChangePassword submit(String current, String fresh) {
		// A fresh activity is built per call, through setup so the views exist before they are
		// filled; the new password goes into both the second and third field, so the repeat always
		// matches.
		ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
		((EditText) screen.findViewById(R.id.etPwd)).setText(current);
		((EditText) screen.findViewById(R.id.etPwd2)).setText(fresh);
		((EditText) screen.findViewById(R.id.etPwd3)).setText(fresh);
		screen.findViewById(R.id.btn_ok).performClick();
		return screen;
	}

	private static String success(org.json.JSONObject reply) throws Exception {
		return reply.getString("success");
	}

	@Test
	public void newPasswordLogsInAndTheOldIsRefused() throws Exception {
		String phone = signIn("Individual");
		ChangePassword screen = submit(PASSWORD, "5678");
		// Sending runs off the click, so the test waits for the next started intent instead of
		// reading it at once.
		Intent done = awaitStarted(screen);
		assertEquals(TransactionDialog.class.getName(), done.getComponent().getClassName());

		TransactionDialog dialog = Robolectric.buildActivity(TransactionDialog.class, done).setup().get();
		assertTrue(((TextView) dialog.findViewById(R.id.tvSummaryText)).getText().toString().contains("changed"));
		dialog.findViewById(R.id.btn_Ok_Summary).performClick();
		assertEquals(Login.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());

		UserFunctions functions = new UserFunctions();
		// The server answers success 1 for the new password and 0 for the old one, which shows the
		// change took effect on the server and was not only reported.
		assertEquals("1", success(functions.login(phone, "5678")));
		assertEquals("0", success(functions.login(phone, PASSWORD)));
	}

	/** An agent's password changes on the agent endpoint, and OK leads to AgentLogin. */
	@Test
	public void agentPasswordChangesOnTheAgentEndpoint() throws Exception {
		String phone = signIn("Agent");
		TransactionDialog dialog = Robolectric.buildActivity(TransactionDialog.class,
				awaitStarted(submit(PASSWORD, "4321"))).setup().get();
		dialog.findViewById(R.id.btn_Ok_Summary).performClick();
		assertEquals(AgentLogin.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", success(new UserFunctions().agentLogin(phone, "4321")));
	}

	/** A wrong current password: the server's error is shown and the password stays. */
	@Test
	public void wrongCurrentPasswordShowsTheServersError() throws Exception {
		String phone = signIn("Individual");
		ChangePassword screen = submit("9999", "5678");
		TextView blank = (TextView) screen.findViewById(R.id.blank);
		// The error text arrives asynchronously, so wait until the blank view holds any text
		// before reading it.
		await(() -> blank.getText().length() > 0);
		assertEquals("Your old password is incorrect", blank.getText().toString());
		// The old password still logs in, which proves the refused change left it untouched.
		assertEquals("1", success(new UserFunctions().login(phone, PASSWORD)));
	}
}
