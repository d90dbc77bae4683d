/*
 * Registers the agent once the code has been confirmed, running the network call off the main
 * thread. onPreExecute shows a non-cancelable dialog. doInBackground sends the names, email, phone
 * and password held on AgentVerify to UserFunctions.registerAgent, and onPostExecute passes the
 * reply to handleResponse. A status of 1 opens AgentRegSuccess with the first and last names;
 * other outcomes keep the user on the verification screen with a message in blankText.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.AgentRegSuccess;
import comm.creditswitch.AgentVerify;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentVerifySubmitTask extends AsyncTask {
    private ProgressDialog progressDialog;
    final AgentVerify verify;

    AgentVerifySubmitTask(AgentVerify verify) {
        this.verify = verify;
    }

    protected JSONObject requestVerification(String... args) {
        UserFunctions userFunction = new UserFunctions();
        // These fields must already be filled on the activity; the execute arguments are not used.
        return userFunction.registerAgent(verify.firstName, verify.lastName, verify.email, verify.phone, verify.password);
    }

    protected void handleResponse(JSONObject json) {
        try {
            // A reply without the status key throws JSONException and ends in the catch with the
            // connection message.
            if (json.getString(AgentVerify.getSuccessKey()) != null) {
                int status = Integer.parseInt(json.getString(AgentVerify.getSuccessKey()));

                if (status == 1) {
                    Intent moveA = new Intent(verify.getApplicationContext(), AgentRegSuccess.class);
                    moveA.putExtra("fname", verify.firstName);
                    moveA.putExtra("lname", verify.lastName);
                    // Only the names travel to the success screen, and the verify activity is not
                    // finished on this path.
                    moveA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    progressDialog.dismiss();
                    verify.startActivity(moveA);
                } else if (json.has(AgentVerify.getErrorMsgKey())) {
                    progressDialog.dismiss();
                    verify.blankText.setText(json.getString(AgentVerify.getErrorMsgKey()));
                } else {
                    progressDialog.dismiss();
                    verify.blankText.setText("Connection error. Please try again.");
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
            progressDialog.dismiss();
            verify.blankText.setText("Connection error. Please try again.");
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return requestVerification((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(verify);
        progressDialog.setTitle("Connecting...");
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
