/*
 * Click handler that opens the Register screen with request code 0 and then finishes Login, so the
 * login screen does not stay underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.Login;
import comm.creditswitch.Register;

public class LoginRegisterClickListener implements View.OnClickListener {

	final Login login;
	public LoginRegisterClickListener(Login login) {
		this.login = login;
	}


	@Override
	public void onClick(View view) {
		// Switching to Register screen
		Intent i = new Intent(view.getContext(), Register.class);
		login.startActivityForResult(i, 0);
		login.finish();

	}
}
