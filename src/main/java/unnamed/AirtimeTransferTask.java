/*
 * Sends a single airtime transfer to the server off the UI thread and turns the reply into a
 * result screen. onPreExecute shows a non-cancelable progress dialog, doInBackground picks the
 * individual or agent request from the user type, and onPostExecute hands the JSON reply to
 * handleResult. On every path handleResult dismisses the dialog, opens TransactionDialog with a
 * message and the "prevT" marker, and finishes the confirmation screen; on success it also starts
 * the record task and logs an analytics event. The progressDialog field is set in onPreExecute and
 * must exist before handleResult runs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.facebook.AppEventsLogger;

import comm.creditswitch.ConfirmTransferAirtime;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

// async task to handle transfer information transmission and reception processes
public class AirtimeTransferTask extends AsyncTask<String, String, JSONObject> {
    /**
     * Confirmation screen that supplies recipient, amount, network, phone and name, and that hosts
     * the progress dialog and launches the result screen.
     */
    final ConfirmTransferAirtime airtime;
    private ProgressDialog  progressDialog;

    AirtimeTransferTask(ConfirmTransferAirtime airtime) {
        this.airtime = airtime;
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        return requestAirtime(args);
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
        progressDialog = new ProgressDialog(airtime);
        progressDialog.setTitle("Transferring airtime");
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot dismiss the dialog with back while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    // transmit necessary details to the server and receive a response
    protected JSONObject requestAirtime(String[] args) {
        UserFunctions userFunction = new UserFunctions();
        JSONObject jobj = null;

        // Any user type other than "Individual" takes the agent endpoint; both calls send the same
        // five fields.
        if (ConfirmTransferAirtime.getUserType().equals("Individual"))
            jobj = userFunction.mobileTransfer(airtime.recipient,
                    airtime.amount, airtime.network, airtime.phone, airtime.name);
        else
            jobj = userFunction
                    .agentMobileTransfer(airtime.recipient,
                            airtime.amount, airtime.network, airtime.phone, airtime.name);
        return jobj;
    }

    // check for connection success and display the status message
    protected void handleResult(JSONObject jObj) {
        try {
            // getString throws JSONException when the success key is absent, so a reply without it
            // lands in the catch block and shows the timeout message.
            if (jObj.getString(ConfirmTransferAirtime.getSuccessKey()) != null) {
                // For example, a success value of "1" takes the success branch, while "0" falls to
                // the error-message branch or the timeout branch.
                int result = Integer.parseInt(jObj.getString(ConfirmTransferAirtime.getSuccessKey()));

                if (result == 1) {
                    // record the transfer
                    new AirtimeRecordTask(airtime).execute();

                    Intent transConfirm = new Intent(airtime.getApplicationContext(), TransactionDialog.class);
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transConfirm.putExtra("msg", jObj.getString(ConfirmTransferAirtime.getSuccessMsgKey()));
                    transConfirm.putExtra("prevT", "Transfer");
                    // The dialog is closed before the result screen starts and the owning screen
                    // finishes, so it does not outlive its window.
                    progressDialog.dismiss();
                    airtime.startActivity(transConfirm);

                    // log transfer event
                    AppEventsLogger logger = AppEventsLogger.newLogger(airtime);
                    logger.logEvent("Airtime_Transfer");

                    airtime.finish();
                }

                else if ((jObj.has(ConfirmTransferAirtime.getErrorMsgKey()))) {
                    Intent transConfirm = new Intent(airtime.getApplicationContext(), TransactionDialog.class);
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transConfirm.putExtra("msg", jObj.getString(ConfirmTransferAirtime.getErrorMsgKey()));
                    transConfirm.putExtra("prevT", "Transfer");
                    progressDialog.dismiss();
                    airtime.startActivity(transConfirm);
                    airtime.finish();
                }

                else {
                    Intent transConfirm = new Intent(airtime.getApplicationContext(), TransactionDialog.class);
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Reached when the success value is not 1 and the reply carries no error
                    // message key.
                    transConfirm.putExtra("msg", "Connection timed out...Please try again after two (2) minutes");
                    transConfirm.putExtra("prevT", "Transfer");
                    progressDialog.dismiss();
                    airtime.startActivity(transConfirm);
                    airtime.finish();
                }
            }
        } catch (JSONException e) {
            // Any JSON failure ends like a timeout: the dialog is closed, the generic message is
            // shown and the screen is finished.
            e.printStackTrace();
            progressDialog.dismiss();
            airtime.startActivity(new Intent(airtime.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("msg", "Connection timed out...Please try again after two (2) minutes").putExtra("prevT", "Transfer"));
            airtime.finish();
        }
    }
}
