/*
 * Fetches the account balance of the phone held on MultipleTransfers in the background and reports
 * it on screen. onPreExecute shows a non-cancelable progress dialog on the main thread,
 * doInBackground calls loadBalance off it, and onPostExecute hands the JSON to showBalance, which
 * dismisses the dialog in each of its outcomes.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import comm.creditswitch.MultipleTransfers;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipleTransfersBalanceTask extends AsyncTask {
private ProgressDialog progressDialog;
    final MultipleTransfers activity;

    MultipleTransfersBalanceTask(MultipleTransfers activity) {
        this.activity = activity;
    }

    protected JSONObject loadBalance(String ... args) {
        UserFunctions userFunction = new UserFunctions();
        JSONObject json = null;
        // Individual users query balance; every other user type queries agentBalance, both keyed
        // by the activity's phone.
        if (MultipleTransfers.getUserType().equals("Individual"))
            json = userFunction.balance(activity.phone);
        else
            json = userFunction.agentBalance(activity.phone);
        return json;
    }

    protected void showBalance(JSONObject json){
        try {
            if (json.getString(MultipleTransfers.getSuccessKey()) != null) {
                // The success value arrives as a string: "1" shows the balance in a centred long
                // toast and keeps the screen open; any other number opens TransactionDialog with
                // the server's error message and finishes this activity.
                if (Integer.parseInt(json.getString(MultipleTransfers.getSuccessKey())) == 1) {
                    progressDialog.dismiss();
                    Toast toast = Toast.makeText(activity.getApplicationContext(), "Your account balance is NGN " + json.getString(MultipleTransfers.getBalanceKey()), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Intent i = new Intent(activity.getApplicationContext(), TransactionDialog.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("msg", json.getString(MultipleTransfers.getErrorMsgKey()));
                    progressDialog.dismiss();
                    activity.startActivity(i);
                    activity.finish();
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            activity.startActivity(new Intent(activity.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("msg", "Connection timed out...Please try again"));
            activity.finish();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBalance((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBalance((JSONObject)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Retrieving account balance");
        progressDialog.setInverseBackgroundForced(true);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the dialog stays up until showBalance dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
