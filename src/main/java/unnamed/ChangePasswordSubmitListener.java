/*
 * Validates the change-password form on click and, if it is valid and the device is online, starts
 * ChangePasswordTask. The email captured at construction and the trimmed field values are written
 * onto the ChangePassword activity, where the task reads them. Only the first failing check is
 * reported.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.ChangePassword;
import comm.creditswitch.ConnectionDetector;

public class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePassword password;
    /**
     * Fixed when the listener is built; each click copies it onto the activity, replacing any
     * value set there.
     */
    private final String email;

    public ChangePasswordSubmitListener(ChangePassword password, String email) {
        this.password = password;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        password.email = email;
        password.oldPassword = password.currentPasswordField.getText().toString().trim();
        password.newPassword = password.newPasswordField.getText().toString().trim();
        password.confirmPassword = password.confirmPasswordField.getText().toString().trim();

        // equals is called on the email, so it must be non-null; an empty email shows a message
        // and sends nothing.
        if (password.email.equals("")) {
            password.blankText.setText("Unknown email address.");
        } else if (password.oldPassword.equals("")) {
            password.blankText.setText("Enter current password");
        } else if (!password.newPassword.matches("^[0-9]{4,4}$")) {
            password.newPasswordField.setError("Password must be 4 digits");
        } else if (!password.confirmPassword.matches("^[0-9]{4,4}$")) {
            password.confirmPasswordField.setError("Password must be 4 digits");
        } else if (!password.newPassword.equals(password.confirmPassword)) {
            password.confirmPasswordField.setError("Your new passwords do not match");
        } else {
            password.connectionDetector = new ConnectionDetector(password.getApplicationContext());
            password.isConnected = password.connectionDetector.isConnected();
            if (password.isConnected) {
                // The task sends the confirmed new password, which at this point equals the first
                // entry.
                new ChangePasswordTask(password).execute(new String[0]);
            } else {
                password.showAlert(password, "No Internet Connection",
                        "Check your internet connection.", false);
            }
        }
    }
}
