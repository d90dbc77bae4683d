/*
 * Handles the forgot-password submit button. It reads and trims the email, then shows a prompt if
 * the email is blank or flags the field if the format is bad. Otherwise it checks connectivity and
 * either starts AgentForgotPassTask or shows an alert, storing its results in the activity's
 * email, connectionDetector and isConnected fields.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.AgentForgotPass;
import comm.creditswitch.ConnectionDetector;

public class AgentForgotPassSubmitListener implements View.OnClickListener {
    final AgentForgotPass forgotPassActivity;

    public AgentForgotPassSubmitListener(AgentForgotPass forgotPassActivity) {
        this.forgotPassActivity = forgotPassActivity;
    }

    @Override
    public void onClick(View view) {
        forgotPassActivity.email = forgotPassActivity.emailField.getText().toString().trim();
        if (forgotPassActivity.email.equals("")) {
            forgotPassActivity.blankText.setText("Enter your registered email address.");
        } else if (!forgotPassActivity.email.matches("^[A-Za-z0-9_+-]+([.][A-Za-z0-9_+-]+)*[@]([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?[.])+[A-Za-z]{2,}$")) {
            forgotPassActivity.emailField.setError("Invalid email address");
        } else {
            // Connectivity is checked again on each submit, so a connection that drops after the
            // screen opens is still caught.
            forgotPassActivity.connectionDetector = new ConnectionDetector(forgotPassActivity.getApplicationContext());
            forgotPassActivity.isConnected = forgotPassActivity.connectionDetector.isConnected();
            if (forgotPassActivity.isConnected) {
                new AgentForgotPassTask(forgotPassActivity).execute();
            } else {
                forgotPassActivity.showAlert(forgotPassActivity, "No Internet Connection",
                        "Check your internet connection.", false);
            }
        }
    }
}
