/*
 * Validates the phone and password typed on the Login screen and normalizes the phone to a +234
 * prefix. If a connection is available, it starts IndividualLoginTask.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.Login;

public class LoginSubmitListener implements View.OnClickListener {

	final Login login;

	public LoginSubmitListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View view) {

		login.username = login.userIdField.getText().toString().trim();
		// Example: "0803 123 4567" loses its non-digits to give "08031234567", then its leading 0
		// becomes "+234" to give "+2348031234567". "2348031234567" becomes "+2348031234567" with
		// no digit stripping, and other input is left as typed.
		if (login.username.startsWith("0")) {
			login.username = login.username.replaceAll("\\D", "");
			login.username = "+234" + login.username.substring(1);
		} else if (login.username.startsWith("234")) {
			login.username = "+234" + login.username.substring(3);
		}

		login.password = login.passwordField.getText().toString().trim();

		// The password is trimmed and needs at least 4 characters. The first failing check, in the
		// order phone, empty password, length, sets the field error.
		if ((login.username.equals("")) || (login.password.equals(""))
				|| (login.password.length() < 4)) {

			if (login.username.equals("")) {
				login.userIdField.setError("Phone number field is empty");
			} else if (login.password.equals("")) {
				login.passwordField.setError("Password field is empty");
			} else if (login.password.length() < 4) {
				login.passwordField.setError("Password must be 4 digits!");
			} else {
				Toast.makeText(login.getApplicationContext(),
						"Phone number and password fields are empty",
						Toast.LENGTH_LONG).show();
			}
		} else {

			login.connectionDetector = new ConnectionDetector(
					login.getApplicationContext());
			login.isConnected = login.connectionDetector.isConnected();
			if (login.isConnected) {
				new IndividualLoginTask(login).execute(new String[0]);
			} else {
				login.showAlert(login, "No Internet Connection",
						"Check your internet connection.", false);
			}

		}

	}

}
