/*
 * Dialog button handler for the registration screen. Any button opens ChooserActivity and finishes
 * Register, which drops the partly filled form from the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.Register;

public class RegisterChooserDialogListener implements DialogInterface.OnClickListener {
	final Register registerActv;

	public RegisterChooserDialogListener(Register registerActivity) {
		this.registerActv = registerActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent dialogIntent = new Intent(registerActv,
				ChooserActivity.class);
		registerActv.startActivity(dialogIntent);
		registerActv.finish();
	}

}
