/*
 * Validates the agent registration form when submit is clicked. If every check passes and the
 * device is online, it saves the entered details to MyPrefsFile and starts
 * AgentRegisterVerifyTask. The trimmed field values are written onto the AgentRegister activity,
 * where the task later reads them, so the activity's fields are the state the two share. The
 * checks run in a fixed order, and only the first failure is reported, as an error on the matching
 * field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import comm.creditswitch.AgentRegister;
import comm.creditswitch.ConnectionDetector;

public class AgentRegisterSubmitListener implements View.OnClickListener {
    final AgentRegister register;

    public AgentRegisterSubmitListener(AgentRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View arg0) {
        // Trimming means leading or trailing spaces never count toward the pattern checks below.
        register.firstName = register.firstNameField.getText().toString().trim();
        register.lastName = register.lastNameField.getText().toString().trim();
        register.email = register.emailField.getText().toString().trim();
        register.phone = register.phoneField.getText().toString().trim();
        register.password = register.passwordField.getText().toString().trim();
        register.confirmPassword = register.confirmPasswordField.getText().toString().trim();
        // The email result is stored in registering but is only consulted after both name checks
        // pass.
        register.registering = AgentRegister.isEmailValid(register, register.email);

        // Names need at least two characters, and only letters or spaces are allowed. For example,
        // "Jo" passes, while "J" or "Jo3" fails.
        if (!register.firstName.matches("^[a-zA-Z ]{2,}$")) {
            register.firstNameField.setError("Enter your first name");
        } else if (!register.lastName.matches("^[a-zA-Z ]{2,}$")) {
            register.lastNameField.setError("Enter your last name");
        } else if (register.registering == false) {
            register.emailField.setError("Invalid email address");
        } else if (!register.phone.matches("^[+][0-9]{7,20}$")) {
            register.phoneField.setError("e.g +23481XXXXXXXX without space and hyphen");
        } else if (register.phone.startsWith("+234") && register.phone.length() != 14) {
            register.phoneField.setError("e.g +23481XXXXXXXX");
        } else if (!register.password.matches("^[0-9]{4,4}$")) {
            register.passwordField.setError("Password must be 4 digits");
        } else if (!register.confirmPassword.matches("^[0-9]{4,4}$")) {
            register.confirmPasswordField.setError("Password must be 4 digits");
        } else if (!register.password.equals(register.confirmPassword)) {
            register.confirmPasswordField.setError("Your passwords do not match");
        } else {
            register.connectionDetector = new ConnectionDetector(register.getApplicationContext());
            register.isConnected = register.connectionDetector.isConnected();
            // Names, email and phone are stored before the request so they persist outside the
            // activity; the password is not written here.
            if (register.isConnected) {
                SharedPreferences sharedPreferences = register.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("fname", register.firstName).putString("lname", register.lastName).putString("eemail", register.email).putString("pphone", register.phone).commit();
                // The empty array passed to execute is not used for the request; the task reads
                // email and phone directly from the activity.
                new AgentRegisterVerifyTask(register).execute(new String[0]);
            } else {
                register.showAlert(register, "No Internet Connection",
                        "Check your internet connection.", false);
            }
        }
    }
}
