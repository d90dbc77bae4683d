/*
 * Click handler that hands control to the Login activity's goToChooser method.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.Login;

public class LoginChooserClickListener implements View.OnClickListener {

	final Login login;

	public LoginChooserClickListener(Login login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.goToChooser();
	}

}
