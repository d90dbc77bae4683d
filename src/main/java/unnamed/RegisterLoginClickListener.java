/*
 * Click handler that moves from the registration screen to Login and finishes Register, so Back in
 * Login does not reopen the form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.Login;
import comm.creditswitch.Register;

public class RegisterLoginClickListener implements View.OnClickListener {
	final Register registerActv;

	public RegisterLoginClickListener(Register registerActivity) {
		this.registerActv = registerActivity;
	}

	@Override
	public void onClick(View _view) {
		Intent redirInt = new Intent(registerActv, Login.class);
		registerActv.startActivity(redirInt);
		registerActv.finish();
	}

}
