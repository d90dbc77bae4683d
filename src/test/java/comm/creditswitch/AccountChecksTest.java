/*
 * Drives the account screens under Robolectric, typing into fields with the AccountsTest helpers
 * and clicking their buttons. It then checks either the error set on a field or the text of the
 * screen's blank view. Where the refusal comes from the server, the expected text is fetched by
 * making the same UserFunctions call against the same server, so server wording is never
 * hard-coded.
 */
package comm.creditswitch;

import static comm.creditswitch.AccountsTest.emailOf;
import static comm.creditswitch.AccountsTest.newPhone;
import static comm.creditswitch.AccountsTest.sendCode;
import static comm.creditswitch.AccountsTest.text;
import static comm.creditswitch.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The field checks of the account screens, and the server's refusals they show. */
public class AccountChecksTest extends ServerTest {

	/**
	 * Returns null when the field has no error, so assertNull can express "this check passed".
	 */
	private static String error(Activity screen, int id) {
		CharSequence error = ((EditText) screen.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	@Test
	public void loginNeedsPhoneAndFourDigitPassword() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.etPassword, "1234");
		click(login, R.id.btnSubmit);
		assertEquals("Phone number field is empty", error(login, R.id.userId));

		type(login, R.id.userId, "08031234567");
		type(login, R.id.etPassword, "123");
		click(login, R.id.btnSubmit);
		assertEquals("Password must be 4 digits!", error(login, R.id.etPassword));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** Sends address from the screen's email field; returns the error the check leaves on it. */
	private static String emailError(Activity screen, String address) {
		TextView field = (TextView) screen.findViewById(R.id.email_address_holder);
		field.setText(address);
		// The old error is cleared first, so a result from the previous address cannot be mistaken
		// for this one.
		field.setError(null);
		click(screen, R.id.btn_ok);
		return field.getError() == null ? null : field.getError().toString();
	}

	/** Every screen that takes an email checks it alike: letters only where letters go. */
	@Test
	public void everyEmailCheckTakesTheSameAddresses() {
		// The names on both sign-up forms, and the message screen's type and text, are filled in
		// before any address is tried, so those fields are already set when the email is checked.
		Activity register = Robolectric.buildActivity(Register.class).setup().get();
		Activity agent = Robolectric.buildActivity(AgentRegister.class).setup().get();
		for (Activity form : new Activity[] { register, agent }) {
			type(form, R.id.fName_holder, "Ada");
			type(form, R.id.lName_holder, "Obi");
		}
		DirectMessage message = Robolectric.buildActivity(DirectMessage.class).setup().get();
		((Spinner) message.findViewById(R.id.type_holder)).setSelection(1);
		type(message, R.id.message, "Hello");
		Activity[] screens = { register, agent, Robolectric.buildActivity(ForgotPassword.class).setup().get(),
				Robolectric.buildActivity(AgentForgotPass.class).setup().get(),
				Robolectric.buildActivity(EmailVerify.class).setup().get(), message };
		for (Activity screen : screens) {
			String name = screen.getClass().getSimpleName();
			// The screen's class name is the assert message, so a failure names the screen. The
			// two addresses that must pass cover a plus tag, a dotted local part, a hyphenated
			// subdomain and a long top-level domain. The bracketed one must fail everywhere.
			assertNull(name, emailError(screen, "a@example.com"));
			assertNull(name, emailError(screen, "ada.obi+sms@mail.my-host.museum"));
			assertEquals(name, "Invalid email address", emailError(screen, "ada[x]@example.com"));
		}
	}

	@Test
	public void signUpChecksEachFieldThenTheServer() throws JSONException {
		// This phone is registered up front, so once every field is valid the final server step
		// refuses it.
		String taken = newPhone();
		server.register("Individual", "Ada", "Obi", emailOf(taken), taken, "1234");
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		type(register, R.id.fName_holder, "Ada");
		type(register, R.id.lName_holder, "Obi");
		// "ada@example" has no dot after the @ and is expected to fail the email check.
		type(register, R.id.email_address_holder, "ada@example");
		click(register, R.id.btn_ok);
		assertEquals("Invalid email address", error(register, R.id.email_address_holder));

		type(register, R.id.email_address_holder, "ada.new@example.com");
		// A local 0-prefixed number without the leading + is expected to get the hint about spaces
		// and hyphens.
		type(register, R.id.phone_number_holder, "08031234567");
		click(register, R.id.btn_ok);
		assertEquals("e.g +23481XXXXXXXX without space and hyphen", error(register, R.id.phone_number_holder));

		// This number starts "+234" but has only 8 digits after it, too short, and gets the
		// shorter hint.
		type(register, R.id.phone_number_holder, "+23480312345");
		click(register, R.id.btn_ok);
		assertEquals("e.g +23481XXXXXXXX", error(register, R.id.phone_number_holder));

		type(register, R.id.phone_number_holder, taken);
		type(register, R.id.etPwd, "1234");
		type(register, R.id.etPwd2, "4321");
		click(register, R.id.btn_ok);
		assertEquals("Your passwords do not match", error(register, R.id.etPwd2));

		type(register, R.id.etPwd2, "1234");
		click(register, R.id.btn_ok);
		// Waits until the server's reply lands in the blank view. The expected text is
		// verifyData's error_msg for the same email and the already-taken phone.
		await(() -> text(register, R.id.blank).length() > 0);
		assertEquals(new UserFunctions().verifyData("ada.new@example.com", taken).getString("error_msg"),
				text(register, R.id.blank));
	}

	@Test
	public void verifyNeedsTheCodeSent() {
		// These extras are what VerifyPhone reads from the sign-up screen: names, email, phone and
		// the password under "pswd2".
		Intent intent = new Intent().putExtra("Fname", "Ada").putExtra("Lname", "Obi")
				.putExtra("email", "ada.code@example.com").putExtra("phone", newPhone()).putExtra("pswd2", "1234");
		VerifyPhone verify = Robolectric.buildActivity(VerifyPhone.class, intent).setup().get();
		click(verify, R.id.btn_ok);
		assertEquals("Enter the code sent to your phone", error(verify, R.id.enterCode));

		// A code is typed before any was requested, so the screen reports that none was generated
		// instead of checking the code.
		type(verify, R.id.enterCode, "0000");
		click(verify, R.id.btn_ok);
		assertEquals("Please generate a code", text(verify, R.id.blank));

		// After a real code is sent, "x" cannot match, and no next screen may start.
		sendCode(verify);
		type(verify, R.id.enterCode, "x");
		click(verify, R.id.btn_ok);
		assertEquals("The code entered does not match", error(verify, R.id.enterCode));
		assertNull(shadowOf(verify).getNextStartedActivity());
	}

	@Test
	public void forgotPasswordNeedsAKnownEmail() throws JSONException {
		ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
		// An empty email is refused locally, with the message in the blank view and no server
		// call.
		click(forgot, R.id.btn_ok);
		assertEquals("Enter your registered email address.", text(forgot, R.id.blank));

		type(forgot, R.id.email_address_holder, "nobody.here@example.com");
		click(forgot, R.id.btn_ok);
		// Waits until the blank view no longer shows the local "Enter..." prompt, meaning the
		// server reply has replaced it.
		await(() -> !text(forgot, R.id.blank).startsWith("Enter"));
		assertEquals(new UserFunctions().forgotPassword("nobody.here@example.com", "Individual").getString("error_msg"),
				text(forgot, R.id.blank));
	}
}
