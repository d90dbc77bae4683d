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
     * The activity supplies the form values and the dialog context, and it is the screen finished
     * once a reply is handled.
     */
    final ConfirmMTransfer transfer;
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
        // The dialog is built on the activity rather than the application context, since a dialog
        // needs an activity window to show.
        progressDialog = new ProgressDialog(transfer);
        progressDialog.setTitle("Performing transfer request");
        progressDialog.setInverseBackgroundForced(true);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot leave while the request runs; only handleResult
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    // transmit necessary details to the server and receive a response
    protected JSONObject requestTransfer(String[] args) {
        UserFunctions userFunction = new UserFunctions();

        // request information list according to the existing form number
        if (ConfirmMTransfer.getFilledCount(transfer) == 2) {
            transfer.valueList1 = new String[2];
            transfer.valueList2 = new String[2];
            transfer.valueList3 = new String[2];

            transfer.valueList1[0] = transfer.value1;
            transfer.valueList1[1] = transfer.value2;
            transfer.valueList2[0] = transfer.value6;
            transfer.valueList2[1] = transfer.value7;
            transfer.valueList3[0] = transfer.value11;
            transfer.valueList3[1] = transfer.value12;
        }

        else if (ConfirmMTransfer.getFilledCount(transfer) == 3) {
            transfer.valueList1 = new String[3];
            transfer.valueList2 = new String[3];
            transfer.valueList3 = new String[3];

            transfer.valueList1[0] = transfer.value1;
            transfer.valueList1[1] = transfer.value2;
            transfer.valueList1[2] = transfer.value3;
            transfer.valueList2[0] = transfer.value6;
            transfer.valueList2[1] = transfer.value7;
            transfer.valueList2[2] = transfer.value8;
            transfer.valueList3[0] = transfer.value11;
            transfer.valueList3[1] = transfer.value12;
            transfer.valueList3[2] = transfer.value13;
        }

        else if (ConfirmMTransfer.getFilledCount(transfer) == 4) {
            transfer.valueList1 = new String[4];
            transfer.valueList2 = new String[4];
            transfer.valueList3 = new String[4];

            transfer.valueList1[0] = transfer.value1;
            transfer.valueList1[1] = transfer.value2;
            transfer.valueList1[2] = transfer.value3;
            transfer.valueList1[3] = transfer.value4;
            transfer.valueList2[0] = transfer.value6;
            transfer.valueList2[1] = transfer.value7;
            transfer.valueList2[2] = transfer.value8;
            transfer.valueList2[3] = transfer.value9;
            transfer.valueList3[0] = transfer.value11;
            transfer.valueList3[1] = transfer.value12;
            transfer.valueList3[2] = transfer.value13;
            transfer.valueList3[3] = transfer.value14;
        }

        else if (ConfirmMTransfer.getFilledCount(transfer) == 5) {
            transfer.valueList1 = new String[5];
            transfer.valueList2 = new String[5];
            transfer.valueList3 = new String[5];

            transfer.valueList1[0] = transfer.value1;
            transfer.valueList1[1] = transfer.value2;
            transfer.valueList1[2] = transfer.value3;
            transfer.valueList1[3] = transfer.value4;
            transfer.valueList1[4] = transfer.value5;
            transfer.valueList2[0] = transfer.value6;
            transfer.valueList2[1] = transfer.value7;
            transfer.valueList2[2] = transfer.value8;
            transfer.valueList2[3] = transfer.value9;
            transfer.valueList2[4] = transfer.value10;
            transfer.valueList3[0] = transfer.value11;
            transfer.valueList3[1] = transfer.value12;
            transfer.valueList3[2] = transfer.value13;
            transfer.valueList3[3] = transfer.value14;
            transfer.valueList3[4] = transfer.value15;
        }

        // The count passed here is the same one that sized the arrays above, so it always equals
        // their length.
        @SuppressWarnings("UnnecessaryLocalVariable") JSONObject jobj = userFunction
                .multiTransfer(transfer.valueList1, transfer.valueList2, transfer.valueList3, transfer.phone,
                        ConfirmMTransfer.getFilledCount(transfer), ConfirmMTransfer.getUserType());
        return jobj;
    }

    // check for connection success and display the status message
    protected void handleResult(JSONObject jObj) {
        try {
            // getString throws JSONException for a missing key rather than returning null, so a
            // reply without the success key goes to the catch below.
            if (jObj.getString(ConfirmMTransfer.getSuccessKey()) != null) {
                // The success value must be an integer string, and only 1 counts as success.
                int result = Integer.parseInt(jObj.getString(ConfirmMTransfer.getSuccessKey()));

                if (result == 1) {
                    Intent transConfirm = new Intent(transfer.getApplicationContext(), TransactionDialog.class);
                    // CLEAR_TOP makes an existing TransactionDialog in the task come forward with
                    // the activities above it removed, instead of stacking a new copy.
                    transConfirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    transConfirm.putExtra("msg", jObj.getString(ConfirmMTransfer.getSuccessMsgKey()));
                    // The "prevM" key marks the multi-transfer flow. The schedule and
                    // single-transfer tasks use "prevSA" and "prevT".
                    transConfirm.putExtra("prevM", "MTransfer");
                    // The dialog is dismissed before the next activity starts and this one
                    // finishes, so it is not left on a closing window.
                    progressDialog.dismiss();
                    transfer.startActivity(transConfirm);

                    // log transfer event
                    AppEventsLogger logger = AppEventsLogger.newLogger(transfer);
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
            e.printStackTrace();
            progressDialog.dismiss();
            transfer.startActivity(new Intent(transfer.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("msg", "Connection timed out...Kindly try again after two (2) minutes").putExtra("prevM", "MTransfer"));
            transfer.finish();
        }
    }
}
