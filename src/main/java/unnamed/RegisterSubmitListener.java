/*
 * Validates the registration form. When every check passes and a connection exists, it saves the
 * entered identity to preferences and starts RegisterTask. It first copies each trimmed field into
 * public fields on Register, which RegisterTask later reads. The checks then run in a fixed order
 * and stop at the first failure, marking only that field. Without a connection it shows an alert
 * and starts nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.Register;

public class RegisterSubmitListener implements View.OnClickListener {
	final Register registerActv;

	public RegisterSubmitListener(Register registerActivity) {
		this.registerActv = registerActivity;
	}

	@Override
	public void onClick(View _view) {
		// The values must be copied before RegisterTask runs, because its background step reads
		// email and phone from the activity rather than from the views.
		registerActv.firstName = registerActv.firstNameField.getText()
				.toString().trim();
		registerActv.lastName = registerActv.lastNameField.getText()
				.toString().trim();
		registerActv.email = registerActv.emailField.getText().toString()
				.trim();
		registerActv.phone = registerActv.phoneField.getText().toString()
				.trim();
		registerActv.password = registerActv.passwordField.getText()
				.toString().trim();
		registerActv.confirmPassword = registerActv.confirmPasswordField.getText()
				.toString().trim();
		registerActv.emailValid = Register.isValidEmail(registerActv,
				registerActv.email);
		// This checks if all the forms have been completed
		if (registerActv.firstName.matches("^[a-zA-Z ]{2,}$") == false) {
			// A name must be two or more ASCII letters or spaces. An empty entry fails, and so
			// does "Jo2" because it contains a digit.
			registerActv.firstNameField.setError("Enter your first name");
		} else if (registerActv.lastName.matches("^[a-zA-Z ]{2,}$") == false) {
			registerActv.lastNameField.setError("Enter your last name");
		} else if (registerActv.emailValid == false) {
			registerActv.emailField.setError("Invalid email address");
		} else if (registerActv.phone.matches("^[+][0-9]{7,20}$") == false) {
			// A phone number needs a leading + and then 7 to 20 digits. A +234 number must also be
			// exactly 14 characters, that is +234 plus 10 digits: +2348012345678 passes and
			// +234801234567 fails.
			registerActv.phoneField
					.setError("e.g +23481XXXXXXXX without space and hyphen");
		} else if (registerActv.phone.startsWith("+234")
				&& registerActv.phone.length() != 14) {
			registerActv.phoneField.setError("e.g +23481XXXXXXXX");
		} else if (registerActv.password.matches("^[0-9]{4,4}$") == false) {
			// The password and its confirmation must each be exactly four digits, for example
			// 0427. They are compared for equality only after both pass this format check.
			registerActv.passwordField.setError("Password must be 4 digits");
		} else if (registerActv.confirmPassword.matches("^[0-9]{4,4}$") == false) {
			registerActv.confirmPasswordField
					.setError("Password must be 4 digits");
		} else if (!registerActv.password.equals(registerActv.confirmPassword)) {
			registerActv.confirmPasswordField
					.setError("Your passwords do not match");
		} else {
			// Check for Internet Connection
			registerActv.connectionDetector = new ConnectionDetector(
					registerActv.getApplicationContext());
			// The connection is checked only once validation has passed, so an invalid form never
			// triggers it.
			registerActv.isConnected = registerActv.connectionDetector
					.hasInternetConnection();
			if (registerActv.isConnected) {
				SharedPreferences sharedPref = registerActv
						.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("fname", registerActv.firstName);
				editor.putString("lname", registerActv.lastName);
				editor.putString("eemail", registerActv.email);
				editor.putString("pphone", registerActv.phone);
				// Name, email and phone are saved under fname, lname, eemail and pphone. The
				// password is not written here and moves on only through RegisterTask.
				editor.commit();
				new RegisterTask(registerActv).execute();
			} else {
				registerActv.showAlert(registerActv, "No Internet Connection",
						"Check your internet connection.", false);
			}
		}

	}

}
