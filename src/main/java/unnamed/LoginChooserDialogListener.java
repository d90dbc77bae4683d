/*
 * Dialog button handler that opens ChooserActivity from the Login screen, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.Login;

public class LoginChooserDialogListener implements
        DialogInterface.OnClickListener {
    final Login login;

    public LoginChooserDialogListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent nextScreen = new Intent(login, ChooserActivity.class);
        login.startActivity(nextScreen);
        // Login is finished after the launch, so Back from ChooserActivity does not return to it.
        login.finish();
    }
}
