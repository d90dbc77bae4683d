/*
 * Asks the server, off the main thread, whether the agent's email and phone can be registered,
 * then acts on the reply on the main thread. onPreExecute shows a non-cancelable progress dialog.
 * doInBackground calls UserFunctions.verifyDataAgent with the values the submit listener stored on
 * the AgentRegister activity, and onPostExecute passes the JSON reply to handleResponse. A success
 * status of 1 moves to AgentVerify carrying the form data. Any other outcome dismisses the dialog
 * and shows a message in the activity's blankText.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.AgentRegister;
import comm.creditswitch.AgentVerify;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentRegisterVerifyTask extends AsyncTask {
    /**
     * Created in onPreExecute and dismissed in each branch of handleResponse, including the catch.
     */
    private ProgressDialog progressDialog;
    final AgentRegister register;

    AgentRegisterVerifyTask(AgentRegister register) {
        this.register = register;
    }

    protected JSONObject requestRegistration(String... args) {
        UserFunctions userFunction = new UserFunctions();
        return userFunction.verifyDataAgent(register.email, register.phone);
    }

    protected void handleResponse(JSONObject json) {
        try {
            // JSONObject.getString throws JSONException when the key is absent, so a reply without
            // a status ends in the catch with the connection message.
            if (json.getString(AgentRegister.getSuccessKey()) != null) {
                // The status text is parsed as an int. "1" counts as success; for example, "0"
                // with an error message shows that message instead.
                int status = Integer.parseInt(json.getString(AgentRegister.getSuccessKey()));

                if(status == 1){
                    Intent moveA = new Intent(register.getApplicationContext(), AgentVerify.class);
                    moveA.putExtra("Fname", register.firstName);
                    moveA.putExtra("Lname", register.lastName);
                    moveA.putExtra("email", register.email);
                    moveA.putExtra("phone", register.phone);
                    // Only the confirmed password is passed on, under pswd2; the submit listener
                    // has already checked that it equals the first entry.
                    moveA.putExtra("pswd2", register.confirmPassword);
                    moveA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    progressDialog.dismiss();
                    register.startActivity(moveA);
                    // The registration screen is finished, so Back from AgentVerify does not
                    // return to the filled-in form.
                    register.finish();
                }
                else if (json.has(AgentRegister.getErrorMsgKey())) {
                    progressDialog.dismiss();
                    register.blankText.setText(json.getString(AgentRegister.getErrorMsgKey()));
                } else {
                    progressDialog.dismiss();
                    register.blankText.setText("Connection error. Please try again!");
                }
            }
        } catch (JSONException err) {
            err.printStackTrace();
            progressDialog.dismiss();
            register.blankText.setText("Connection error. Please try again!");
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return requestRegistration((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(register);
        progressDialog.setTitle("Connecting");
        progressDialog.setMessage("Verifying...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
