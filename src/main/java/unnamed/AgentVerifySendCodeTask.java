/*
 * Asks the server, in the background, to send a verification code to the agent's phone, and keeps
 * what comes back. onPreExecute shows a non-cancelable progress dialog. doInBackground calls
 * UserFunctions.sendCode with the phone held on AgentVerify and the type Agent, and onPostExecute
 * hands the JSON reply to handleResponse. On success, the returned code becomes verify.sentCode,
 * which AgentVerifyConfirmCodeListener later splits and compares against the typed input.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import comm.creditswitch.AgentVerify;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentVerifySendCodeTask extends AsyncTask {
    private ProgressDialog progressDialog;
    final AgentVerify verify;

    AgentVerifySendCodeTask(AgentVerify verify) {
        this.verify = verify;
    }

    protected JSONObject requestCode(String... args) {
        UserFunctions userFunction = new UserFunctions();
        // The arguments passed to execute are not used; the phone comes from the activity.
        return userFunction.sendCode(verify.phone, "Agent");
    }

    protected void handleResponse(JSONObject json) {
        try {
            // getString throws when the key is missing, so a reply without a status goes to the
            // catch and shows the timeout text.
            if (json.getString(AgentVerify.getSuccessKey()) != null) {
                int status = Integer.parseInt(json.getString(AgentVerify.getSuccessKey()));

                if (status == 1) {

                    // The code field is kept whole, including the space-separated second part that
                    // the confirm listener splits off.
                    verify.sentCode = json.getString(AgentVerify.getCodeKey());

                    SharedPreferences sharedPreferences = verify.getSharedPreferences(
                            "MyPrefsFile", Context.MODE_PRIVATE);
                    // The code is also persisted under the code key, which
                    // AgentRegSuccessLoginClickListener later removes along with the registration
                    // details.
                    sharedPreferences.edit().putString("code", verify.sentCode).commit();

                    progressDialog.dismiss();
                    // On success, the server's own success message is shown rather than fixed
                    // text.
                    verify.blankText.setText(json.getString(AgentVerify.getSuccessMsgKey()));
                } else if (json.has(AgentVerify.getErrorMsgKey())) {
                    progressDialog.dismiss();
                    verify.blankText.setText(json.getString(AgentVerify.getErrorMsgKey()));
                } else {
                    progressDialog.dismiss();
                    verify.blankText.setText("Connection timed out!");
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
            progressDialog.dismiss();
            verify.blankText.setText("Connection timed out!");
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return requestCode((String[]) args);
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
        progressDialog.setMessage("Sending code...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
