/*
 * Sends a forgot-password request in the background, using the email and user type held on the
 * AgentForgotPass activity, and reports the reply back on that screen. onPreExecute shows a
 * progress dialog that cannot be cancelled. doInBackground calls UserFunctions.forgotPassword.
 * onPostExecute dismisses the dialog before updating the screen. A success value of 1 stores the
 * server's message on the activity and opens TransactionDialog with it; any other value shows the
 * server's error text in blankText.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.AgentForgotPass;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentForgotPassTask extends AsyncTask<String, String, JSONObject> {
    final AgentForgotPass forgotPassActivity;
    /**
     * Created in onPreExecute, so onPostExecute relies on the framework having called onPreExecute
     * first.
     */
    private ProgressDialog progressDialog;
    AgentForgotPassTask(AgentForgotPass activity) {
        this.forgotPassActivity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        UserFunctions userFunction = new UserFunctions();
        // Reads email and userType from the activity when the background thread runs, so both must
        // be set before execute(); the returned object is handed straight to onPostExecute.
        JSONObject json = userFunction.forgotPassword(this.forgotPassActivity.email, this.forgotPassActivity.userType);
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        try {
            if (json.getString(AgentForgotPass.getSuccessKey()) != null) {
                String res = json.getString(AgentForgotPass.getSuccessKey());
                // The success field is a numeric string: "1" takes the success path, and any other
                // number shows the error text instead.
                if(Integer.parseInt(res) == 1){
                    this.forgotPassActivity.passwordText = json.getString(AgentForgotPass.getSuccessMsgKey());
                    Intent upanel = new Intent(this.forgotPassActivity, TransactionDialog.class);
                    // The server's message travels to TransactionDialog under the "agentchgpass"
                    // extra.
                    upanel.putExtra("agentchgpass", this.forgotPassActivity.passwordText);
                    // Dismissed before the next activity starts and this one finishes, so the
                    // dialog is not left on a closing window.
                    progressDialog.dismiss();
                    this.forgotPassActivity.startActivity(upanel);
                    // Close Forgot Password Screen
                    this.forgotPassActivity.finish();
                }else{
                    progressDialog.dismiss();
                    // Show the server's error message
                    this.forgotPassActivity.blankText.setText(json.getString(AgentForgotPass.getErrorMsgKey()));
                }
            }
        } catch (JSONException e) {
            // A missing key in the reply ends up here, and the user sees the same generic message
            // whatever the cause.
            e.printStackTrace();
            progressDialog.dismiss();
            this.forgotPassActivity.blankText.setText("Connection error. Please try again!");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before doInBackground starts; because it is not cancelable, the
        // user waits until the reply arrives.
        progressDialog = new ProgressDialog(forgotPassActivity);
        progressDialog.setTitle("Verifying Email");
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
