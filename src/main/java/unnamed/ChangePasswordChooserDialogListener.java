/*
 * Dialog button handler on the change-password screen that opens ChooserActivity and finishes
 * ChangePassword; the dialog and button id arguments are not read, so it acts the same for any
 * button.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChangePassword;
import comm.creditswitch.ChooserActivity;

public class ChangePasswordChooserDialogListener implements DialogInterface.OnClickListener {
    final ChangePassword password;

    public ChangePasswordChooserDialogListener(ChangePassword password) {
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Intent nextAct = new Intent(password, ChooserActivity.class);
        password.startActivity(nextAct);
        password.finish();
    }
}
