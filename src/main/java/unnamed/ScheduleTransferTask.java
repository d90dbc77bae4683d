/*
 * Sends one scheduled airtime transfer to the server off the UI thread and reports the result.
 * onPreExecute shows a non-cancelable progress dialog, and doInBackground sends recipient, amount,
 * phone, network, date, time, message, frequency code and user type read from the ConfirmSchedule
 * screen. onPostExecute passes the JSON reply to handleResult. On every path handleResult closes
 * the dialog, opens TransactionDialog with a message and the "prevSA" marker, and finishes the
 * screen, logging an analytics event only on success.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.facebook.AppEventsLogger;

import comm.creditswitch.ConfirmSchedule;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

// async task to handle transfer information transmission and reception processes
public class ScheduleTransferTask extends AsyncTask<String, String, JSONObject> {
    /**
     * Screen whose fields, already validated and with the frequency converted to its numeric code
     * by the submit listener, are sent as they are.
     */
    final ConfirmSchedule schedule;
    /**
     * Set in onPreExecute and used in handleResult; both run on the UI thread, before and after
     * the background call.
     */
    private ProgressDialog progressDialog;

    ScheduleTransferTask(ConfirmSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        return requestSchedule(args);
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
        progressDialog = new ProgressDialog(schedule);
        progressDialog.setTitle("Scheduling Airtime Transfer");
        progressDialog.setInverseBackgroundForced(true);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    // transmit necessary details to the server and receive a response
    protected JSONObject requestSchedule(String[] args) {
        UserFunctions userFunction = new UserFunctions();
        @SuppressWarnings("UnnecessaryLocalVariable") JSONObject jobj = userFunction
                .scheduleTransfer(schedule.recipient, schedule.amount, schedule.phone, schedule.network,
                        schedule.date, schedule.time, schedule.message, schedule.frequency,
                        ConfirmSchedule.getUserType());
        return jobj;
    }

    // check for connection success and display the status message
    protected void handleResult(JSONObject jObj) {
        try {
            // A missing success key makes getString throw JSONException, which leads to the
            // timeout message in the catch block.
            if (jObj.getString(ConfirmSchedule.getSuccessKey()) != null) {
                int result = Integer.parseInt(jObj.getString(ConfirmSchedule.getSuccessKey()));

                // Only "1" counts as success; for example, "0" with an error message key shows the
                // server's text, and "0" without it shows the timeout text.
                if (result == 1) {
                    Intent transConfirm = new Intent(schedule.getApplicationContext(), TransactionDialog.class);
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transConfirm.putExtra("msg", jObj.getString(ConfirmSchedule.getSuccessMsgKey()));
                    transConfirm.putExtra("prevSA", "Schedule");
                    // The dialog is closed before the result screen starts and the screen
                    // finishes, while its window still exists.
                    progressDialog.dismiss();
                    schedule.startActivity(transConfirm);

                    // log schedule event
                    AppEventsLogger logger = AppEventsLogger.newLogger(schedule);
                    logger.logEvent("Schedule_Transfer");

                    schedule.finish();
                }

                else if ((jObj.has(ConfirmSchedule.getErrorMsgKey()))) {
                    Intent transConfirm = new Intent(schedule.getApplicationContext(), TransactionDialog.class);
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transConfirm.putExtra("msg", jObj.getString(ConfirmSchedule.getErrorMsgKey()));
                    transConfirm.putExtra("prevSA", "Schedule");
                    progressDialog.dismiss();
                    schedule.startActivity(transConfirm);
                    schedule.finish();
                }

                else {
                    // Reached when the success value is not 1 and the reply carries no error
                    // message key.
                    Intent transConfirm = new Intent(schedule.getApplicationContext(), TransactionDialog.class);
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transConfirm.putExtra("msg", "Connection timed out...Kindly try again after two (2) minutes");
                    transConfirm.putExtra("prevSA", "Schedule");
                    progressDialog.dismiss();
                    schedule.startActivity(transConfirm);
                    schedule.finish();
                }
            }
        } catch (JSONException e) {
            // Parsing failures end the same way as a timeout reply, so the user always leaves this
            // screen.
            e.printStackTrace();
            progressDialog.dismiss();
            schedule.startActivity(new Intent(schedule.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("msg", "Connection timed out...Kindly try again after two (2) minutes").putExtra("prevSA", "Schedule"));
            schedule.finish();
        }
    }
}
