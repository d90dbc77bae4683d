/*
 * Click handler that opens ForgotPassword with request code 0 and then finishes Login. This
 * removes the login screen from the back stack instead of leaving it under the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ForgotPassword;
import comm.creditswitch.Login;

public class LoginForgotPasswordClickListener implements View.OnClickListener {

	final Login login;

	public LoginForgotPasswordClickListener(Login login) {
		this.login = login;
	}

	/**
	 * Listening to forgot password text
	 * */
	@Override
	public void onClick(View view) {
		// Switching to forgot password screen
		Intent i = new Intent(view.getContext(), ForgotPassword.class);
		login.startActivityForResult(i, 0);
		login.finish();

	}
}
