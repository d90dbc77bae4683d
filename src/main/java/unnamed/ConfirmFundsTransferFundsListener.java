/*
 * Click handler that returns from the funds-transfer confirmation screen to FundsTransfer and
 * finishes the confirmation screen so it is not kept on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ConfirmFundsTransfer;
import comm.creditswitch.FundsTransfer;

public class ConfirmFundsTransferFundsListener implements View.OnClickListener {

    final ConfirmFundsTransfer transfer;

    public ConfirmFundsTransferFundsListener(ConfirmFundsTransfer transfer){
        this.transfer = transfer;
    }

    //Going back to FundsTransfer
    @Override
    public void onClick(View view) {
        Intent backHome = new Intent(transfer, FundsTransfer.class);
        transfer.startActivity(backHome);
        transfer.finish();
    }
}
