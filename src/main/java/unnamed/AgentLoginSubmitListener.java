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
        loginActivity.pendingUser = loginActivity.userIdField.getText().toString().trim();

        // Normalize the phone number to the +234 form
        if (loginActivity.pendingUser.startsWith("0")) {
            // Numbers starting with 0 lose every non-digit, then the leading 0 becomes +234. For
            // example, "0803 123 4567" becomes "+2348031234567".
            loginActivity.pendingUser = loginActivity.pendingUser.replaceAll("\\D", "");
            loginActivity.pendingUser = "+234" + loginActivity.pendingUser.substring(1);
        } else if (loginActivity.pendingUser.startsWith("234")) {
            // A leading "234" becomes "+234" and the rest stays as typed. Other input, such as
            // "+234…", is left unchanged.
            loginActivity.pendingUser = "+234" + loginActivity.pendingUser.substring(3);
        }

        loginActivity.pendingPass = loginActivity.passwordField.getText().toString().trim();
        // Login needs a non-empty phone and a password of at least four characters. The length
        // counts characters, not digits.
        if (!loginActivity.pendingUser.equals("") && !loginActivity.pendingPass.equals("") &&
                loginActivity.pendingPass.length() >= 4) {

            // Connectivity is checked on every attempt. Without a connection only an alert is
            // shown and no request is sent.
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

        } else if (loginActivity.pendingUser.equals("")) {
            loginActivity.userIdField.setError("Phone number field is empty");
        } else if (loginActivity.pendingPass.equals("")) {
            loginActivity.passwordField.setError("Password field is empty");
        } else if (loginActivity.pendingPass.length() < 4) {
            loginActivity.passwordField.setError("Password must be 4 digits!");
        } else {
            Toast.makeText(loginActivity.getApplicationContext(), "Phone number and password fields are empty",
                    Toast.LENGTH_LONG).show();
        }
    }
}
