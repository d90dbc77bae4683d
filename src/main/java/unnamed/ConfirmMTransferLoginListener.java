/*
 * Dialog button handler on the multiple-transfer confirmation screen that opens Login whatever
 * button was pressed, then finishes the current screen so Back does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ConfirmMTransfer;
import comm.creditswitch.Login;

public class ConfirmMTransferLoginListener implements DialogInterface.OnClickListener {

    final ConfirmMTransfer transfer;

    public ConfirmMTransferLoginListener(ConfirmMTransfer transfer){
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
