package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import unnamed.RegisterSubmitListener;
import unnamed.RegisterLoginClickListener;
import unnamed.RegisterChooserDialogListener;

/**
 * This class is used for registering a new user to the system.
 * Registration takes place on one screen and information is entered as user input.
 *
 * @see Login
 * @see ConnectionDetector
 */
public class Register extends Activity {

    /**
     * The key of the success value.
     */
    private static String successKey = "success";

    /**
     * The key of the error message.
     */
    private static String errorMsgKey = "error_msg";
    /**
     * References to the various EdiText fields used in the activity.<br>
     * firstNameField, lastNameField are Edit Field for the first name and lastname of the user<br>
     * emailField, phoneField - the Edit Field for the email and phone of the user<br>
     * passwordField, confirmPasswordField - the password of the user and its confirmation
     */
    public EditText firstNameField, lastNameField, emailField, phoneField,
            passwordField, confirmPasswordField;
    /**
     * The trimmed form values, read from the fields on submit.
     */
    public String firstName, lastName, phone, email,
            password, confirmPassword;
    /**
     * String objects to store the values saved in the shared preferences in previous sessions.
     * If all of them are present they are filled in to the various form fields when the
     * activity opens.
     *
     */
    String  savedFirstName, savedLastName, savedPhone, savedEmail;
    public boolean emailValid;
    /**
     * ConnectionDetector object to check if a connection to the internet is available.
     *
     * @see ConnectionDetector
     */
    public ConnectionDetector connectionDetector;
    /**
     * Boolean to store current connection status by assigning it a result from the method
     * {@link ConnectionDetector#hasInternetConnection()}.
     */
    public Boolean isConnected = false;
    /**
     * Reference to the status TextView of the form.
     *
     */
    public TextView placeholderView;
        public final Pattern emailPattern = Pattern
            .compile("^[A-Za-z0-9_+-]+([.][A-Za-z0-9_+-]+)*[@]([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?[.])+[A-Za-z]{2,}$");

        public static String getSuccessKey() { return successKey; }

        public static String getErrorMsgKey() { return errorMsgKey; }

        /**
         * Static bridge to the private isValidEmail for code outside this class.
         */
        public static boolean isValidEmail(Register ctx, String email){
        return ctx.isValidEmail(email);

        }
        /**
         * A method to validate the email address input by the user. The method uses a regex pattern
         * used to validate an email address.
         * The email address has to have the username, special character, and domain name with domain
         * name extension. This method uses {@link #emailPattern} to validate the entered email.
         * @param email - the String sent by the user to be validated.
         */
     private boolean isValidEmail(String email) {
        // matches() requires the whole string to match. A null email throws NullPointerException.
        return emailPattern.matcher(email).matches();
    }

    /**
     * This method is used to show an alert dialog that cannot be cancelled by the user.
     * The dialog's owner context is passed in, the title and the message.
     * @param context - the context of the activity that calls the alert dialog.
     * @param title - Title of the dialog. null is a valid value.
     * @param message - Message displayed in the dialog.
     * @param status - not used; the dialog is never cancelable.
     */
    public void showAlert(final Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);

        // OK is handled by RegisterChooserDialogListener, because the dialog itself is not cancelable.
        builder.setPositiveButton("OK", new RegisterChooserDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * This method is used to set and display the User Interface for the activity. It first sets up the view
     * using the register layout and then fetches the UI Elements for later manipulation by the application.
     *
     * @param savedInstanceState - the saved state of the instance the activity was last closed
     *                           with. Defines the state of the instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        placeholderView  = (TextView) findViewById(R.id.blank);
        firstNameField = (EditText) findViewById(R.id.fName_holder);
        lastNameField = (EditText) findViewById(R.id.lName_holder);
        emailField = (EditText) findViewById(R.id.email_address_holder);
        phoneField = (EditText) findViewById(R.id.phone_number_holder);
        passwordField = (EditText) findViewById(R.id.etPwd);
        confirmPasswordField = (EditText) findViewById(R.id.etPwd2);

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile",
                MODE_PRIVATE);

        // The keys "eemail" and "pphone" are read here. All four values must be present, or every
        // field stays empty.
        savedFirstName = prefs.getString("fname", null);
        savedLastName = prefs.getString("lname", null);
        savedEmail = prefs.getString("eemail", null);
        savedPhone = prefs.getString("pphone", null);


        if((savedFirstName != null)&&(savedLastName!= null)&&(savedEmail != null)&&(savedPhone!=null)){
            firstNameField.setText(savedFirstName);
            lastNameField.setText(savedLastName);
            emailField.setText(savedEmail);
            phoneField.setText(savedPhone);
        }

        connectionDetector = new ConnectionDetector(getApplicationContext());

        // Connectivity is checked once, at creation.
        isConnected = connectionDetector.hasInternetConnection();
        if (!isConnected) {
            showAlert(Register.this, "No Internet Connection",
                    "Check your internet connection.",
                    false);
        }

        Button okay = (Button) findViewById(R.id.btn_ok);
        okay.setOnClickListener(new RegisterSubmitListener(this));

        Button cancel = (Button) findViewById(R.id.btn_Cancel);
        cancel.setOnClickListener(new RegisterLoginClickListener(this));

    }

    /**
     * When a user uses the back button on the device to cancel a registration they get
     * redirected to the {@link ChooserActivity} activity.
     */
    @Override
    public void onBackPressed() {
        // No clearing flags are set, so ChooserActivity starts on top of the existing task and
        // only this screen is finished.
        startActivity(new Intent(this, ChooserActivity.class));
        finish();
    }




}
