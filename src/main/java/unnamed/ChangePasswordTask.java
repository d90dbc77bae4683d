/*
 * Changes the user's password on the server in the background and reports the result. onPreExecute
 * shows a cancelable progress dialog, and doInBackground picks the individual or agent endpoint
 * from ChangePassword.getUserType2. onPostExecute hands the JSON reply to handleResponse. Success
 * opens TransactionDialog with the server's message under a key that also depends on the user
 * type; failure keeps the user on the form with an error in blankText.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.ChangePassword;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordTask extends AsyncTask {
    private ProgressDialog progressDialog;
    final ChangePassword password;

    ChangePasswordTask(ChangePassword password) {
        this.password = password;
    }

    protected JSONObject requestPasswordChange(String... args) {
        UserFunctions userFunction = new UserFunctions();
        // Only the exact string "Individual" selects changePassword; any other type, including a
        // different letter case, uses the agent call. Both calls send the old password, the
        // confirmed new one and the email.
        if (ChangePassword.getUserType2().equals("Individual")) {
            return userFunction.changePassword(password.oldPassword,
                    password.confirmPassword, password.email);
        } else {
            return userFunction.agentChangePassword(password.oldPassword,
                    password.confirmPassword, password.email);
        }
    }

    protected void handleResponse(JSONObject json) {
        try {
            // A reply without the status key makes getString throw, so it is reported through the
            // catch with the connection message.
            if (json.getString(ChangePassword.getSuccessKey4()) != null) {
                int status = Integer.parseInt(json.getString(ChangePassword.getSuccessKey4()));

                // For any status other than 1, the error message key is read; if that key is
                // absent too, getString throws and the catch shows the connection message instead.
                if (status == 1) {
                    password.successMessage = json.getString(ChangePassword.getSuccessMsgKey2());

                    Intent moveA = new Intent(password, TransactionDialog.class);

                    // TransactionDialog receives the message under indchgpass for individuals and
                    // agentchgpass for anyone else, so the key tells the two cases apart.
                    if (ChangePassword.getUserType2().equals("Individual")) {
                        moveA.putExtra("indchgpass", password.successMessage);
                    } else {
                        moveA.putExtra("agentchgpass", password.successMessage);
                    }

                    progressDialog.dismiss();
                    password.startActivity(moveA);
                    password.finish();
                } else {
                    progressDialog.dismiss();
                    password.blankText.setText(json.getString(ChangePassword.getErrorMsgKey()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            password.blankText.setText("Connection error. Please try again!");
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return requestPasswordChange((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(password);
        progressDialog.setTitle("Changing Password");
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can close the dialog with Back while the request keeps running;
        // handleResponse still dismisses it when the reply arrives.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
