package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import unnamed.AgentRegisterChooserDialogListener;
import unnamed.AgentRegisterLoginClickListener;
import unnamed.AgentRegisterSubmitListener;

/**
 * Agent registration form built from the register layout. onCreate prefills name, email and phone
 * from "MyPrefsFile" only when all four saved values exist, checks connectivity once, and attaches
 * AgentRegisterSubmitListener and AgentRegisterLoginClickListener. The public fields and strings
 * are there for those listeners to read and fill. isEmailValid exposes the email regex to other
 * classes.
 */
public class AgentRegister extends Activity {


	private static String successKey = "success";
	private static String errorMsgKey = "error_msg";
	/**
	 * Public flag that this class never sets.
	 */
	public boolean registering;

	public TextView blankText;
	public EditText firstNameField, lastNameField, phoneField, emailField, passwordField, confirmPasswordField;
	public String firstName, lastName, email, phone, password, confirmPassword;
	public ConnectionDetector connectionDetector;

	public Boolean isConnected = false;

	//email validation
	public final Pattern emailPattern = Pattern.compile("^[A-Za-z0-9_+-]+([.][A-Za-z0-9_+-]+)*[@]([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?[.])+[A-Za-z]{2,}$");
	String savedFirstName, savedLastName, savedPhone, savedEmail;

	public static String getSuccessKey() {
		return successKey;
	}

	public static String getErrorMsgKey() {
		return errorMsgKey;
	}

	/**
	 * Delegates to the private matcher. A null email makes Pattern.matcher throw
	 * NullPointerException.
	 */
	public static boolean isEmailValid(AgentRegister registrarActivity, String email) {
		return registrarActivity.matchesEmailPattern(email);
	}

	private boolean matchesEmailPattern(String email) {
		return emailPattern.matcher(email).matches();

	}


	public void showAlert(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);

		// Setting OK Button
		alertDialog.setPositiveButton("OK", new AgentRegisterChooserDialogListener(this));

		// Showing Alert Message
		alertDialog.create().show();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		blankText = (TextView) findViewById(R.id.blank);

		firstNameField = (EditText) findViewById(R.id.fName_holder);

		lastNameField = (EditText) findViewById(R.id.lName_holder);


		emailField = (EditText) findViewById(R.id.email_address_holder);
		phoneField = (EditText) findViewById(R.id.phone_number_holder);

		passwordField = (EditText) findViewById(R.id.etPwd);

		confirmPasswordField = (EditText) findViewById(R.id.etPwd2);


		SharedPreferences sp = getSharedPreferences("MyPrefsFile", Activity.MODE_PRIVATE);
		savedFirstName = sp.getString("fname", null);
		savedLastName = sp.getString("lname", null);
		savedEmail = sp.getString("eemail", null);
		savedPhone = sp.getString("pphone", null);
		// All four values must be stored: if any one is null, none of the fields are prefilled.
		// Note the stored keys "eemail" and "pphone".
		if (savedFirstName != null && savedLastName != null && savedEmail != null && savedPhone != null) {
			firstNameField.setText(savedFirstName);
			lastNameField.setText(savedLastName);
			emailField.setText(savedEmail);
			phoneField.setText(savedPhone);
		}
		//check if you are connected or not
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		// Offline only shows an alert; both buttons below are still wired.
		if (isConnected == false) {

			// Show alert message
			showAlert(AgentRegister.this, "No Internet Connection", "Check your internet connection.", false);
		}
		//RegisterPage

		Button regb = (Button) findViewById(R.id.btn_ok);
		// The listener is given this activity and can reach the public fields and emailPattern.
		regb.setOnClickListener(new AgentRegisterSubmitListener(this));

        /* OnClickListener for the link to sign in page */
		Button signinb = (Button) findViewById(R.id.btn_Cancel);
		signinb.setOnClickListener(new AgentRegisterLoginClickListener(this));
	}
}
