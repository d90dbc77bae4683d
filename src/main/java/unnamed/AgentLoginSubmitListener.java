/*
 * Checks the login form on the AgentLogin activity and starts an AgentLoginTask when the phone
 * number and password pass. It writes the normalized username and the trimmed password back onto
 * the activity, where the task reads them later, so these assignments must happen before
 * execute(). With no connection, it shows an alert instead of starting the task. Failed checks set
 * an error on the field at fault.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.ConnectionDetector;

public class AgentLoginSubmitListener implements View.OnClickListener {
    final AgentLogin loginActivity;

    public AgentLoginSubmitListener(AgentLogin agentLoginActivity) {
        loginActivity = agentLoginActivity;
    }

    @Override
    public void onClick(View view) {
        // Set temporary username and password variables
        loginActivity.username = loginActivity.userIdField.getText().toString().trim();

        // Normalize the phone number to the +234 form
        if (loginActivity.username.startsWith("0")) {
            // A number with a leading 0 loses every non-digit, then the 0 is replaced by +234:
            // "0803 123 4567" becomes "08031234567" and then "+2348031234567".
            loginActivity.username = loginActivity.username.replaceAll("\\D", "");
            loginActivity.username = "+234" + loginActivity.username.substring(1);
        } else if (loginActivity.username.startsWith("234")) {
            // A number starting with 234 only gains the plus: "2348031234567" becomes
            // "+2348031234567". Non-digits are not stripped on this branch, and other forms, such
            // as one already starting with +, pass through unchanged.
            loginActivity.username = "+234" + loginActivity.username.substring(3);
        }

        loginActivity.password = loginActivity.passwordField.getText().toString().trim();
        // Both fields must be non-empty and the password must be at least four characters; the
        // else-if chain below reports the first failing check in that order.
        if (!loginActivity.username.equals("") && !loginActivity.password.equals("") &&
                loginActivity.password.length() >= 4) {

            // Connectivity is checked only after the form passes, and the result is kept on the
            // activity.
            loginActivity.connectionDetector = new ConnectionDetector(loginActivity.getApplicationContext());

            loginActivity.isConnected = loginActivity.connectionDetector.hasInternetConnection();
            // check for Internet status
            if (loginActivity.isConnected) {
                // Internet Connection is Present
                // get the task done
                new AgentLoginTask(loginActivity).execute();
            } else {
                // Internet connection is not present
                // Ask user to connect to Internet
                loginActivity.showAlert(loginActivity, "No Internet Connection",
                        "Check your internet connection.", false);
            }

        } else if (loginActivity.username.equals("")) {
            loginActivity.userIdField.setError("Phone number field is empty");
        } else if (loginActivity.password.equals("")) {
            loginActivity.passwordField.setError("Password field is empty");
        } else if (loginActivity.password.length() < 4) {
            loginActivity.passwordField.setError("Password must be 4 digits!");
        } else {
            Toast.makeText(loginActivity.getApplicationContext(), "Phone number and password fields are empty",
                    Toast.LENGTH_LONG).show();
        }
    }
}
