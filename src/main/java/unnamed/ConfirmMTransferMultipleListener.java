/*
 * Click handler that returns from the multiple-transfer confirmation screen to MultipleTransfers
 * and finishes the confirmation screen so it is not kept on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ConfirmMTransfer;
import comm.creditswitch.MultipleTransfers;

public class ConfirmMTransferMultipleListener implements View.OnClickListener {

    final ConfirmMTransfer transfer;

    public ConfirmMTransferMultipleListener(ConfirmMTransfer transfer){
        this.transfer = transfer;
    }

    @Override
    public void onClick(View view) {
        Intent backHome = new Intent(transfer, MultipleTransfers.class);
        transfer.startActivity(backHome);
        transfer.finish();
    }
}
