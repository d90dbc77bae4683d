/*
 * Sends a multi-recipient airtime transfer in one request and shows the server's answer. Before
 * the call, requestTransfer copies the numbered form values (network, amount and recipient for
 * slots 1 to N) into three parallel arrays on the ConfirmMTransfer screen, where N is the
 * filled-form count from 2 to 5. Index i of each array describes the same recipient. The arrays,
 * sender phone, count and user type go to multiTransfer. handleResult then dismisses the progress
 * dialog, opens TransactionDialog with a message and the "prevM" marker, and finishes the screen,
 * logging an analytics event only on success.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.facebook.AppEventsLogger;

import comm.creditswitch.ConfirmMTransfer;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

// async task to handle transfer information transmission and reception processes
public class MultiTransferTask extends AsyncTask<String, String, JSONObject> {
    /**
     * Screen that holds the per-slot values and the arrays this task fills; it also hosts the
     * dialog and launches the result screen.
     */
    final ConfirmMTransfer transfer;
    /**
     * Created in onPreExecute on the UI thread and dismissed in handleResult, so the two must run
     * in that order.
     */
    private ProgressDialog progressDialog;

    MultiTransferTask(ConfirmMTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        return requestTransfer(args);
    }

    // on completion
    @Override
    protected void onPostExecute(JSONObject jObj) {
        handleResult(jObj);
    }

    // prior to performing the background task
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(transfer);
        progressDialog.setTitle("Performing transfer request");
        progressDialog.setInverseBackgroundForced(true);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the user stays on the screen until the reply is handled.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    // transmit necessary details to the server and receive a response
    protected JSONObject requestTransfer(String[] args) {
        UserFunctions userFunction = new UserFunctions();

        // request information list according to the existing form number
        if (ConfirmMTransfer.getFilledCount(transfer) == 2) {
            // Each array is new and sized to the count, so the server gets no empty trailing
            // entries.
            transfer.networks = new String[2];
            transfer.amounts = new String[2];
            transfer.recipients = new String[2];

            transfer.networks[0] = transfer.networkValue1;
            transfer.networks[1] = transfer.networkValue2;
            transfer.amounts[0] = transfer.amountValue1;
            transfer.amounts[1] = transfer.amountValue2;
            transfer.recipients[0] = transfer.recipientValue1;
            transfer.recipients[1] = transfer.recipientValue2;
        }

        else if (ConfirmMTransfer.getFilledCount(transfer) == 3) {
            transfer.networks = new String[3];
            transfer.amounts = new String[3];
            transfer.recipients = new String[3];

            transfer.networks[0] = transfer.networkValue1;
            transfer.networks[1] = transfer.networkValue2;
            transfer.networks[2] = transfer.networkValue3;
            transfer.amounts[0] = transfer.amountValue1;
            transfer.amounts[1] = transfer.amountValue2;
            transfer.amounts[2] = transfer.amountValue3;
            transfer.recipients[0] = transfer.recipientValue1;
            transfer.recipients[1] = transfer.recipientValue2;
            transfer.recipients[2] = transfer.recipientValue3;
        }

        else if (ConfirmMTransfer.getFilledCount(transfer) == 4) {
            transfer.networks = new String[4];
            transfer.amounts = new String[4];
            transfer.recipients = new String[4];

            transfer.networks[0] = transfer.networkValue1;
            transfer.networks[1] = transfer.networkValue2;
            transfer.networks[2] = transfer.networkValue3;
            transfer.networks[3] = transfer.networkValue4;
            transfer.amounts[0] = transfer.amountValue1;
            transfer.amounts[1] = transfer.amountValue2;
            transfer.amounts[2] = transfer.amountValue3;
            transfer.amounts[3] = transfer.amountValue4;
            transfer.recipients[0] = transfer.recipientValue1;
            transfer.recipients[1] = transfer.recipientValue2;
            transfer.recipients[2] = transfer.recipientValue3;
            transfer.recipients[3] = transfer.recipientValue4;
        }

        else if (ConfirmMTransfer.getFilledCount(transfer) == 5) {
            transfer.networks = new String[5];
            transfer.amounts = new String[5];
            transfer.recipients = new String[5];

            transfer.networks[0] = transfer.networkValue1;
            transfer.networks[1] = transfer.networkValue2;
            transfer.networks[2] = transfer.networkValue3;
            transfer.networks[3] = transfer.networkValue4;
            transfer.networks[4] = transfer.networkValue5;
            transfer.amounts[0] = transfer.amountValue1;
            transfer.amounts[1] = transfer.amountValue2;
            transfer.amounts[2] = transfer.amountValue3;
            transfer.amounts[3] = transfer.amountValue4;
            transfer.amounts[4] = transfer.amountValue5;
            transfer.recipients[0] = transfer.recipientValue1;
            transfer.recipients[1] = transfer.recipientValue2;
            transfer.recipients[2] = transfer.recipientValue3;
            transfer.recipients[3] = transfer.recipientValue4;
            transfer.recipients[4] = transfer.recipientValue5;
        }

        // The same count is sent with the arrays so it matches their length from the branches
        // above; for a count outside 2 to 5, no branch runs and the array fields are sent as they
        // are.
        @SuppressWarnings("UnnecessaryLocalVariable") JSONObject jobj = userFunction
                .multiTransfer(transfer.networks, transfer.amounts, transfer.recipients, transfer.phone,
                        ConfirmMTransfer.getFilledCount(transfer), ConfirmMTransfer.getUserType());
        return jobj;
    }

    // check for connection success and display the status message
    protected void handleResult(JSONObject jObj) {
        try {
            // getString throws JSONException if the success key is missing, which sends the flow
            // to the catch block and the timeout message.
            if (jObj.getString(ConfirmMTransfer.getSuccessKey()) != null) {
                int result = Integer.parseInt(jObj.getString(ConfirmMTransfer.getSuccessKey()));

                // Only "1" counts as success; for example, "0" with an error message key shows the
                // server's error text.
                if (result == 1) {
                    Intent transConfirm = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transConfirm.putExtra("msg", jObj.getString(ConfirmMTransfer.getSuccessMsgKey()));
                    transConfirm.putExtra("prevM", "MTransfer");
                    // The dialog is closed before the result screen starts and the screen
                    // finishes, while its window still exists.
                    progressDialog.dismiss();
                    transfer.startActivity(transConfirm);

                    // log transfer event
                    AppEventsLogger logger = AppEventsLogger.newLogger(transfer);
                    // Logged only on success, after the result screen has been started.
                    logger.logEvent("Multiple_Transfer");

                    transfer.finish();
                }

                else if ((jObj.has(ConfirmMTransfer.getErrorMsgKey()))) {
                    Intent transConfirm = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transConfirm.putExtra("msg", jObj.getString(ConfirmMTransfer.getErrorMsgKey()));
                    transConfirm.putExtra("prevM", "MTransfer");
                    progressDialog.dismiss();
                    transfer.startActivity(transConfirm);
                    transfer.finish();
                }

                else {
                    // Reached when the success value is not 1 and the reply carries no error
                    // message key.
                    Intent transConfirm = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transConfirm.putExtra("msg", "Connection timed out...Kindly try again after two (2) minutes");
                    transConfirm.putExtra("prevM", "MTransfer");
                    progressDialog.dismiss();
                    transfer.startActivity(transConfirm);
                    transfer.finish();
                }
            }
        } catch (JSONException e) {
            // Any JSON parsing failure ends the same way as a timeout: the dialog is closed, the
            // generic message is shown and the screen is finished.
            e.printStackTrace();
            progressDialog.dismiss();
            transfer.startActivity(new Intent(transfer.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("msg", "Connection timed out...Kindly try again after two (2) minutes").putExtra("prevM", "MTransfer"));
            transfer.finish();
        }
    }
}
