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

/**
 * Sends the validated transfer to the server, then shows the outcome in TransactionDialog and
 * closes the confirmation screen.
 */
public class ConfirmFundsTransferPerformTask extends AsyncTask<String, Void, JSONObject> {

    private ProgressDialog pDialog1;
    final ConfirmFundsTransfer transfer;

    /**
     * Package-private, so it is only created by listeners in this package after validation.
     */
    ConfirmFundsTransferPerformTask(ConfirmFundsTransfer transfer){
        this.transfer = transfer;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
       UserFunctions userFunction = new UserFunctions();
       // commissionValue has already had its percent sign removed by the click listener.
       JSONObject json = userFunction.fundTransfer(transfer.recipientValue, transfer.amountValue,
                transfer.commissionValue, transfer.phoneValue, ConfirmFundsTransfer.getUserType());
        return json;

    }

    @Override
    protected void onPostExecute(JSONObject json) {
        try {
            if (json.getString(ConfirmFundsTransfer.getSuccessKey()) != null) {
                int res = Integer.parseInt(json.getString(ConfirmFundsTransfer.getSuccessKey()));
                // On success the update task is started first and runs on its own, then the server
                // message is shown.
                if (res == 1) {
                    //Perform Update Task
                    new ConfirmFundsTransferUpdateTask(transfer).execute();

                    //Output status message
                    Intent dashboard3 = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                    dashboard3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dashboard3.putExtra("msg",json.getString(ConfirmFundsTransfer.getSuccessMsgKey()));
                    dashboard3.putExtra("prevFT","FundsTransfer");

                    //Close dialog
                    pDialog1.dismiss();

                    transfer.startActivity(dashboard3);

                    //Facebook tracking
                    AppEventsLogger logger = AppEventsLogger.newLogger(transfer);
                    // The event is logged after the result screen starts and before finish, while
                    // the activity is still a usable context.
                    logger.logEvent("P2P_Transfer");

                    //Close activity
                    transfer.finish();
                }

                else {
                    //Show the error in the transaction dialog
                    if (json.has(ConfirmFundsTransfer.getErrorMsgKey())){

                        Intent dashboard2 = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                        // CLEAR_TOP reuses an existing TransactionDialog in the task and closes
                        // the activities above it.
                        dashboard2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        dashboard2.putExtra("msg",json.getString(ConfirmFundsTransfer.getErrorMsgKey()));
                        dashboard2.putExtra("prevFT","FundsTransfer");

                        //Close dialog
                        pDialog1.dismiss();

                        transfer.startActivity(dashboard2);

                        //Close activity
                        transfer.finish();

                    }else{

                        Intent dashboard5 = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                        dashboard5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Replies without an error key are shown as a timeout with a two-minute
                        // retry hint.
                        dashboard5.putExtra("msg","Connection timed out...Please try again after two (2) minutes");
                        dashboard5.putExtra("prevFT","FundsTransfer");

                        //Close dialog
                        pDialog1.dismiss();

                        transfer.startActivity(dashboard5);

                        //Close activity
                        transfer.finish();

                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            pDialog1.dismiss();
            transfer.startActivity(new Intent(transfer.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("msg", "Connection timed out...Please try again after two (2) minutes").putExtra("prevFT", "FundsTransfer"));
            transfer.finish();
        }
    }

    /**
     * Declared last, but it runs first on the main thread, before doInBackground starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog1 = new ProgressDialog(transfer);
        pDialog1.setTitle("Performing transfer");
        pDialog1.setInverseBackgroundForced(true);
        pDialog1.setMessage("Please wait...");
        pDialog1.setIndeterminate(false);
        pDialog1.setCancelable(false);
        pDialog1.show();

    }

}
