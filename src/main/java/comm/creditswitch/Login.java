package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.PushManager;
import unnamed.LoginChooserClickListener;
import unnamed.LoginRegisterClickListener;
import unnamed.LoginForgotPasswordClickListener;
import unnamed.LoginSubmitListener;
import unnamed.LoginChooserDialogListener;

/**
 * This activity is used to login individual users.
 *
 * @see Register
 */
public class Login extends Activity {

    /**
     * Buttons used to submit and to reset the login form.
     */
    Button submitButton, resetButton;
    /**
     * The user id and password input used to login.
     */
    public EditText   userIdField, passwordField;
    /**
     * savedUsername is the user id saved in the shared preferences; it is filled into the
     * user id field when present.
     */
    public String savedUsername, password, username;
    /**
     * Used to check if a connection to the internet is available.
     */
    public ConnectionDetector connectionDetector;

    /**
     * Boolean indicating the status of the internet connectivity.
     */
    public Boolean isConnected   = false;
    public boolean loading = false;
    /**
     * Set only from the "pushPage" extra, and only when no "timeout" extra is present. Otherwise
     * it stays 0.
     */
    private int     pushPage;
    /**
     * Shows login errors such as a session timeout.
     */
    public TextView loginErrorView;
    /**
     * Reference to the forgot password view.
     */
    TextView        forgotPassView;
    /**
     * Reference to the sign up layout.
     */
    LinearLayout signUpLayout;

    /**
     * Assigned in onCreate, so getHelper returns null for an instance that has not been created
     * yet.
     */
    private PushManager helper;
    /**
     * These keys are exposed through the static getters below, so other classes read responses
     * with the same names.
     */
    private static String successKey = "success";
    private static String errorMsgKey = "error_msg";
    private static String uidKey = "uid";
    private static String phoneKey = "phone";
    private static String fnameKey = "fname";
    private static String lnameKey = "lname";
    private static String emailKey = "email";



    public static PushManager getHelper(Login ctx){
        return ctx.helper;
    }
    public static int getPushPage(Login ctx){
        return ctx.pushPage;
    }


    public static String getSuccessKey() { return successKey; }
    public static String getFnameKey() { return fnameKey; }
    public static String getLnameKey() { return lnameKey; }
    public static String getEmailKey() { return emailKey; }
    public static String getPhoneKey() { return phoneKey; }
        public static String getUidKey() { return uidKey; }
    public static String getErrorMsgKey() { return errorMsgKey; }

    /**
     * Called when this activity is created.
     * The UI is set up and the click listeners of the various UI elements are set.
     * @param savedInstanceState - holds the sate of the application before this activity was last
     *  closed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        helper = new PushManager(this);

        userIdField = (EditText) findViewById(R.id.userId);
        passwordField = (EditText) findViewById(R.id.etPassword);

        forgotPassView = (TextView) findViewById(R.id.forpass);
        signUpLayout = (LinearLayout) findViewById(R.id.signUp_layout);

        loginErrorView = (TextView) findViewById(R.id.login_error);

        submitButton = (Button) findViewById(R.id.btnSubmit);
        resetButton = (Button) findViewById(R.id.btnReeset);

        // A "timeout" extra takes precedence. When it is present, any "pushPage" extra is ignored.
        Intent loginIntent = getIntent();
        if (loginIntent.hasExtra("timeout")) {
            loginErrorView.setText(loginIntent.getStringExtra("timeout"));
        } else if (loginIntent.hasExtra("pushPage")) {
            // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric
            // extra. For example, "3" gives 3.
            pushPage = Integer.parseInt(loginIntent.getStringExtra("pushPage"));
            Toast.makeText(getBaseContext(), "Additional4: " + pushPage, Toast.LENGTH_LONG).show();
        }

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile",
                MODE_PRIVATE);
        // Null when no user id was saved, and then the field is left as the layout defines it.
        savedUsername = prefs.getString("username_ind", null);


        if ((savedUsername) != null) {
            userIdField.setText(savedUsername);
        }


        connectionDetector = new ConnectionDetector(getApplicationContext());

        // Connectivity is checked once, at creation. A connection lost later is not detected here.
        isConnected = connectionDetector.hasInternetConnection();
        if (!isConnected) {
            showAlert(Login.this, "No Internet Connection",
                    "Check your internet connection.",
                    false);

        }


        resetButton.setOnClickListener(new LoginChooserClickListener(this));

        signUpLayout.setOnClickListener(new LoginRegisterClickListener(this));

        forgotPassView.setOnClickListener(new LoginForgotPasswordClickListener(this));

        submitButton.setOnClickListener(new LoginSubmitListener(this));

    }

    /**
     * Removes the activity from the stack and takes the user to the
     * {@link ChooserActivity} screen.
     */
    public void goToChooser() {
        // NEW_TASK together with CLEAR_TASK empties the task before ChooserActivity starts, so
        // back from there cannot return here.
        Intent chooser = new Intent(getApplicationContext(), ChooserActivity.class);
        chooser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Clear all activities there's an instance of
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Create the activity as a new task
        chooser.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //Clear out this task
        // finish() follows at once, so this activity is gone before any result for request code 0
        // could arrive.
        startActivityForResult(chooser, 0);
        finish();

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
        // status is ignored. Because the dialog is not cancelable, it closes only through the OK
        // button, handled by LoginChooserDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new LoginChooserDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }




    /**
     * Back always leaves through goToChooser instead of returning to the previous activity.
     */
    @Override
    public void onBackPressed() {
        goToChooser();
    }

}
