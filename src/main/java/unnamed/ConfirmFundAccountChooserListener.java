/*
 * Dialog button handler on the fund-account confirmation screen that returns to ChooserActivity
 * whatever button was pressed, and finishes the current screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.ConfirmFundAccount;

public class ConfirmFundAccountChooserListener implements DialogInterface.OnClickListener {

    final ConfirmFundAccount account;

    public ConfirmFundAccountChooserListener(ConfirmFundAccount account){
        this.account = account;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        //Go back to the chooser screen
        Intent dashboard = new Intent(account, ChooserActivity.class);
        account.startActivity(dashboard);
        // Finishing removes the confirmation screen, so Back from the chooser does not land on it.
        account.finish();
    }
}
