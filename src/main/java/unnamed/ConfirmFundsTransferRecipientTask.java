/*
 * Looks up the recipient's name for the funds-transfer confirmation screen. doInBackground sends
 * the recipient number and user type through UserFunctions.getName. onPostExecute passes a found
 * name to ConfirmFundsTransfer.showStatus and leaves the screen open. Error replies, replies
 * without an error message and malformed JSON all replace the screen with TransactionDialog,
 * tagged prevFT "FundsTransfer".
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.ConfirmFundsTransfer;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmFundsTransferRecipientTask extends AsyncTask<String, Void, JSONObject> {

    private ProgressDialog pDialog;
    final ConfirmFundsTransfer transfer;

    private ConfirmFundsTransferRecipientTask(ConfirmFundsTransfer transfer){
        this.transfer = transfer;
    }

    public ConfirmFundsTransferRecipientTask(ConfirmFundsTransfer transfer, ConfirmFundsTransferRecipientTask ignored){
        this(transfer);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown on the UI thread before the lookup and is non-cancelable, so the
        // screen waits for the reply.
        pDialog = new ProgressDialog(transfer);
        pDialog.setTitle("Retrieving recipient name");
        pDialog.setInverseBackgroundForced(true);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }

    @Override
    protected JSONObject doInBackground(String... params) {
        UserFunctions userFunction = new UserFunctions();
        // The execute params are not read; the number comes from the screen's recipientValue.
        JSONObject json = userFunction.getName(transfer.recipientValue, ConfirmFundsTransfer.getUserType());
        return json;

    }

    @Override
    protected void onPostExecute(JSONObject json) {
        try {
            // getString throws for a missing success key, so that case goes to the catch block.
            if (json.getString(ConfirmFundsTransfer.getSuccessKey()) != null) {
                int res = Integer.parseInt(json.getString(ConfirmFundsTransfer.getSuccessKey()));
                if (res == 1) {
                    // On success, the recipient name is read from the success-message key of the
                    // reply.
                    String recipientName = json.getString(ConfirmFundsTransfer.getSuccessMsgKey());

                    //Activity output
                    ConfirmFundsTransfer.showStatus(transfer, recipientName);

                    //Dismiss dialog
                    pDialog.dismiss();
                }

                else {
                    //Show the error in the transaction dialog
                    if (json.has(ConfirmFundsTransfer.getErrorMsgKey())){

                        Intent errorIntent = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                        errorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        errorIntent.putExtra("msg",json.getString(ConfirmFundsTransfer.getErrorMsgKey()));
                        errorIntent.putExtra("prevFT","FundsTransfer");

                        //Close dialog
                        pDialog.dismiss();

                        transfer.startActivity(errorIntent);

                        //Close activity
                        transfer.finish();

                    }else{

                        // Reached on a failure reply that has no error message key; it is reported
                        // as a timeout.
                        Intent timeoutIntent = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                        timeoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        timeoutIntent.putExtra("msg","Connection timed out...Please try again");
                        timeoutIntent.putExtra("prevFT","FundsTransfer");

                        //Close dialog
                        pDialog.dismiss();

                        transfer.startActivity(timeoutIntent);

                        //Close activity
                        transfer.finish();

                    }

                }
            }
        } catch (JSONException e) {
            // Malformed replies get the same timeout text as a failure without an error message.
            e.printStackTrace();
            pDialog.dismiss();
            transfer.startActivity(new Intent(transfer.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("msg", "Connection timed out...Please try again").putExtra("prevFT", "FundsTransfer"));
            transfer.finish();
        }
    }
}
