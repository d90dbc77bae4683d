/*
 * Submits a funds transfer and turns the reply into the next screen. onPreExecute shows a
 * non-cancelable progress dialog. doInBackground sends recipient, amount, commission, phone and
 * user type through UserFunctions.fundTransfer. onPostExecute, on the UI thread, dismisses the
 * dialog, opens TransactionDialog with prevFT "FundsTransfer" and finishes the confirmation
 * screen. A success also starts ConfirmFundsTransferUpdateTask and logs an app event.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.facebook.AppEventsLogger;

import comm.creditswitch.ConfirmFundsTransfer;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmFundsTransferPerformTask extends AsyncTask<String, Void, JSONObject> {

    private ProgressDialog pDialog;
    final ConfirmFundsTransfer transfer;

    /**
     * The constructor is package-private; ConfirmFundsTransferClickListener creates this task
     * after it has checked the fields and stripped the commission.
     */
    ConfirmFundsTransferPerformTask(ConfirmFundsTransfer transfer){
        this.transfer = transfer;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
       UserFunctions userFunction = new UserFunctions();
       // The screen's fields are read when the task runs, so commissionValue already has its
       // percent sign removed by the click listener.
       JSONObject json = userFunction.fundTransfer(transfer.recipientValue, transfer.amountValue,
                transfer.commissionValue, transfer.phoneValue, ConfirmFundsTransfer.getUserType());
        return json;

    }

    @Override
    protected void onPostExecute(JSONObject json) {
        try {
            // A missing success key throws JSONException and is handled in the catch block as a
            // timeout.
            if (json.getString(ConfirmFundsTransfer.getSuccessKey()) != null) {
                int res = Integer.parseInt(json.getString(ConfirmFundsTransfer.getSuccessKey()));
                // On success, a ConfirmFundsTransferUpdateTask is started first and not waited
                // for, before the success screen opens.
                if (res == 1) {
                    //Perform Update Task
                    new ConfirmFundsTransferUpdateTask(transfer).execute();

                    //Output status message
                    Intent successIntent = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                    successIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The server's success text is shown as msg.
                    successIntent.putExtra("msg",json.getString(ConfirmFundsTransfer.getSuccessMsgKey()));
                    successIntent.putExtra("prevFT","FundsTransfer");

                    //Close dialog
                    pDialog.dismiss();

                    transfer.startActivity(successIntent);

                    //Facebook tracking
                    AppEventsLogger logger = AppEventsLogger.newLogger(transfer);
                    // The Facebook SDK's AppEventsLogger records "P2P_Transfer" only in this
                    // success branch.
                    logger.logEvent("P2P_Transfer");

                    //Close activity
                    transfer.finish();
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

                        // Reached when the reply has neither success 1 nor an error message key;
                        // the user sees it as a timeout.
                        Intent timeoutIntent = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                        timeoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        timeoutIntent.putExtra("msg","Connection timed out...Please try again after two (2) minutes");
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
                    .putExtra("msg", "Connection timed out...Please try again after two (2) minutes").putExtra("prevFT", "FundsTransfer"));
            transfer.finish();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread before doInBackground, so the dialog is visible for
        // the whole request; because it is non-cancelable, Back cannot dismiss it.
        pDialog = new ProgressDialog(transfer);
        pDialog.setTitle("Performing transfer");
        pDialog.setInverseBackgroundForced(true);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }

}
