package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.VerifyPhoneChooserDialogListener;
import unnamed.VerifyPhoneCancelClickListener;
import unnamed.VerifyPhonePreviousClickListener;
import unnamed.SendCodeClickListener;
import unnamed.VerifyCodeClickListener;

/**
 * This screen shows the registration data from the intent and takes the verification code. The
 * listeners are given this activity, so they can reach its public fields.
 */
public class VerifyPhone extends Activity{

	// Views to display the user input data
	TextView firstNameView,
	lastNameView, emailView, phoneView, passwordView;
	public TextView blankView;

	// EditText field for the verification code.
	public EditText codeInput;
	Button okButton, previousButton, cancelButton, codeButton;
	public String firstName, lastName, email, phone, password,
					enteredCode, code = "";
	/**
	 * These are the keys for reading the server's JSON replies, exposed through the static
	 * getters. codeKey also names the stored code in "MyPrefsFile".
	 */
	private static String successKey = "success", errorKey="error_msg", successMsgKey="success_msg", codeKey="code";
	
	/**
	 * The empty body swallows the back press. The user leaves only through the previous or cancel
	 * buttons.
	 */
	@Override
	public void onBackPressed() {
	  // back navigation is disabled on this screen
	}

	public static String getSuccessKey() {
		return successKey;
	}


	public static String getCodeKey() {
		return codeKey;
	}


	public static String getSuccessMsgKey() {
		return successMsgKey;
	}


	public static String getErrorKey() {
		return errorKey;
	}


	public String storedSuccess = "", storedMessage = "";

	// Create a connection detector instance
	public ConnectionDetector connectionDetector;

	public Boolean connected = false;

	/**
	 * The Errors argument is not read. With cancelable off, the dialog closes only through its OK
	 * button.
	 */
	public void showAlert(Context context, String title, String message, Boolean Errors) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		// Setting Dialog Title
		alertDialog.setTitle(title);
		// Setting Dialog Message
		alertDialog.setMessage(message);
		// Setting OK Button
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("OK", new VerifyPhoneChooserDialogListener(this));
		alertDialog.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_phone);

		// Get references to the views that show the registration data and the code field
		firstNameView = (TextView) findViewById(R.id.fName);
		lastNameView = (TextView) findViewById(R.id.lName);
		emailView = (TextView) findViewById(R.id.email);
		phoneView = (TextView) findViewById(R.id.phone);
		passwordView = (TextView) findViewById(R.id.etPswd);
		codeInput = (EditText) findViewById(R.id.enterCode);
		blankView = (TextView) findViewById(R.id.blank);

		// Get the message from the intent
		Intent intent = getIntent();

		/**
		 * Get the typed text from the intent
		 * */

		firstName = intent.getStringExtra("Fname");
		lastName = intent.getStringExtra("Lname");
		email = intent.getStringExtra("email");
		phone = intent.getStringExtra("phone");
		password = intent.getStringExtra("pswd2");

		firstNameView.setText(firstName);
		lastNameView.setText(lastName);
		emailView.setText(email);
		phoneView.setText(phone);
		passwordView.setText(password);
		
		/**
		 * Get the sent code from persistent memory
		 * */
		SharedPreferences detailsPref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		
		// If no code is stored under codeKey, code keeps its "" default rather than becoming null.
		if (detailsPref.getString(codeKey, null) != null) {
			code = detailsPref.getString(codeKey, null);
		}
		
		// Creating a connection detector instance
		connectionDetector = new ConnectionDetector(getApplicationContext());

		// Get Internet status
		connected = connectionDetector.isConnected();

		// Check if there is connection
		if (!connected) {
			// Internet Error Message
			showAlert(VerifyPhone.this, "No Internet Connection", "Check your internet connection.", false);
		}
		
		// The missing-connection alert does not stop setup; the buttons are wired either way.
		codeButton = (Button) findViewById(R.id.Code);

		// Create an OnClickListener
		View.OnClickListener send_code = new SendCodeClickListener(this);
		codeButton.setOnClickListener(send_code);

		okButton = (Button) findViewById(R.id.btn_ok);

		// Create an OnClickListener
		View.OnClickListener submit_code = new VerifyCodeClickListener(this);
		okButton.setOnClickListener(submit_code);

		cancelButton = (Button) findViewById(R.id.btn_Cancel);

		// Create an OnClickListener
		View.OnClickListener cancelListener = new VerifyPhoneCancelClickListener(this);
		cancelButton.setOnClickListener(cancelListener);

		// Get a reference to the previous button
		previousButton = (Button) findViewById(R.id.btnPrevious);

		// Create an OnClickListener for the previous button
		View.OnClickListener previousListener = new VerifyPhonePreviousClickListener(this);

		// Assign the onClickListener to the previous button
		previousButton.setOnClickListener(previousListener);
	}
}
