package unnamed;

import android.view.View;

import comm.creditswitch.ChangePassword;
import comm.creditswitch.ConnectionDetector;

public class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePassword password;
    private final String email;

    public ChangePasswordSubmitListener(ChangePassword password, String email) {
        this.password = password;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        password.oldPassword = email;
        password.newPassword = password.passwordField.getText().toString().trim();
        password.confirmPassword = password.confirmPasswordField.getText().toString().trim();
        password.email = password.newPasswordField.getText().toString().trim();

        if (password.oldPassword.equals("")) {
            password.blankText.setText("Unknown email address.");
        } else if (password.newPassword.equals("")) {
            password.blankText.setText("Enter current password");
        } else if (!password.confirmPassword.matches("^[0-9]{4,4}$")) {
            password.confirmPasswordField.setError("Password must be 4 digits");
        } else if (!password.email.matches("^[0-9]{4,4}$")) {
            password.newPasswordField.setError("Password must be 4 digits");
        } else if (!password.confirmPassword.equals(password.email)) {
            password.newPasswordField.setError("Your new passwords do not match");
        } else {
            password.cd4 = new ConnectionDetector(password.getApplicationContext());
            password.isConnected = password.cd4.isConnected();
            if (password.isConnected) {
                new ChangePasswordTask(password).execute(new String[0]);
            } else {
                password.showAlert(password, "No Internet Connection",
                        "Check your internet connection.", false);
            }
        }
    }
}
