/*
 * Calls UserFunctions.p2pSms in the background with the transfer's recipient, amount, phone, user
 * type, user mail and message, and does not wait for an answer. It has no UI callbacks and returns
 * null, so its reply is discarded.
 */
package unnamed;

import android.os.AsyncTask;

import comm.creditswitch.ConfirmFundsTransfer;
import comm.creditswitch.UserFunctions;

import org.json.JSONObject;

public class ConfirmFundsTransferUpdateTask extends AsyncTask<String, Void, JSONObject> {

    final ConfirmFundsTransfer transfer;

    ConfirmFundsTransferUpdateTask(ConfirmFundsTransfer transfer){
        this.transfer = transfer;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
       UserFunctions userFunction = new UserFunctions();
       userFunction.p2pSms(transfer.recipientValue, transfer.amountValue,
                transfer.phoneValue, ConfirmFundsTransfer.getUserType(), ConfirmFundsTransfer.getUserMail(), transfer.message);

        return null;

    }

}
