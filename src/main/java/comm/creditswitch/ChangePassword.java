/*
 * Change-password screen that extends Home and adds the chg_psswd layout to Home's
 * frame_container. onCreate reads the user type "utype" into a static field and the email "mail"
 * from "detPref". It binds three password fields with black text and checks connectivity. It then
 * builds ChangePasswordSubmitListener with this activity and that email. On back it saves balBool
 * = true in "detPref" and restarts Home as the only activity of a fresh task.
 */
package comm.creditswitch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ChangePasswordChooserDialogListener;
import unnamed.ChangePasswordSubmitListener;

public class ChangePassword extends Home {

    /**
     * Static, so it is shared by all instances. Each onCreate overwrites it, and it becomes null
     * when "utype" is not stored.
     */
    private static String userType2 = "";
    private static String successKey2 = "success";
    private static String successMsgKey2 = "success_msg";
    private static String errorMsgKey = "error_msg";

    public EditText currentPasswordField, newPasswordField, confirmPasswordField;
    public TextView blankText;
    /**
     * The email read in onCreate is a local variable handed to the submit listener; this public
     * field is not set in this class.
     */
    public String email, oldPassword, newPassword, confirmPassword, successMessage;

    public ConnectionDetector connectionDetector;

    public Boolean isConnected = false;

    Button submitButton;

    public static String getUserType2() {
        return userType2;
    }

    /**
     * Despite the 4 in its name, it returns successKey2, "success".
     */
    public static String getSuccessKey4() {
        return successKey2;
    }


    public static String getSuccessMsgKey2() {
        return successMsgKey2;
    }

    public static String getErrorMsgKey() {
        return errorMsgKey;
    }


    @Override
    public void showAlert(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);

        // Setting OK Button
        alertDialog.setPositiveButton("OK", new ChangePasswordChooserDialogListener(this));

        // Showing Alert Message
        alertDialog.create().show();
    }

    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("detPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("balBool", true);
        // commit writes synchronously, so balBool is stored before Home is started.
        editor.commit();
        Intent back_intent = new Intent(this, Home.class);
        // CLEAR_TASK with NEW_TASK clears the whole task, leaving Home as its only activity.
        back_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        back_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        back_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(back_intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no setContentView here, frame_container has to be in the layout set by
        // super.onCreate.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vw = inflater.inflate(R.layout.chg_psswd, null, false);
        frameLayout.addView(vw);

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("detPref", MODE_PRIVATE);
        userType2 = sharedPreferences.getString("utype", null);
        String email = sharedPreferences.getString("mail", null);

        blankText = (TextView) findViewById(R.id.blank);

        currentPasswordField = (EditText) findViewById(R.id.etPwd);
        // Text colour is set to black in code, overriding whatever the layout specifies for these
        // fields.
        currentPasswordField.setTextColor(getResources().getColor(R.color.black));
        newPasswordField = (EditText) findViewById(R.id.etPwd2);
        newPasswordField.setTextColor(getResources().getColor(R.color.black));
        confirmPasswordField = (EditText) findViewById(R.id.etPwd3);
        confirmPasswordField.setTextColor(getResources().getColor(R.color.black));
        submitButton = (Button) findViewById(R.id.btn_ok);

        //check if you are connected or not
        connectionDetector = new ConnectionDetector(getApplicationContext());
        isConnected = connectionDetector.isConnected();
        // Offline shows an alert but does not stop the submit listener from being attached.
        if (isConnected == false) {

            // Show alert message
            showAlert(ChangePassword.this, "No Internet Connection", "Check your internet connection.", false);
        }
        // The listener gets the email read from "detPref", which can be null if "mail" was never
        // stored.
        submitButton.setOnClickListener(new ChangePasswordSubmitListener(this, email));
    }
}
