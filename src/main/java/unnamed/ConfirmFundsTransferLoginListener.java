/*
 * Dialog button handler on the funds-transfer confirmation screen that opens Login whatever button
 * was pressed, then finishes the current screen so Back does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ConfirmFundsTransfer;
import comm.creditswitch.Login;

public class ConfirmFundsTransferLoginListener implements DialogInterface.OnClickListener {

    final ConfirmFundsTransfer transfer;

    public ConfirmFundsTransferLoginListener(ConfirmFundsTransfer transfer){
        this.transfer = transfer;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        //Go back to Login
        Intent dashboard = new Intent(transfer, Login.class);
        transfer.startActivity(dashboard);
        transfer.finish();
    }
}
