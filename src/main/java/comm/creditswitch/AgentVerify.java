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

import unnamed.AgentVerifyBackClickListener;
import unnamed.AgentVerifyChooserDialogListener;
import unnamed.AgentVerifyConfirmCodeListener;
import unnamed.AgentVerifyRegisterClickListener;
import unnamed.AgentVerifySendCodeListener;

/**
 * Phone verification step for agent registration, built from the verify_phone layout. onCreate
 * shows the details passed as extras "Fname", "Lname", "email", "phone" and "pswd2" and also keeps
 * them in public strings. It loads any earlier code stored under "code" in "MyPrefsFile" into
 * savedCode. It checks connectivity and wires the resend, confirm, cancel and previous buttons to
 * listener classes that each receive this activity. The key getters give those classes the key
 * strings.
 */
public class AgentVerify extends Activity {


	private static String successKey = "success";
	private static String errorMsgKey = "error_msg";
	private static String successMsgKey = "success_msg";
	private static String codeKey = "code";


	/**
	 * savedCode, statusMessage and sentCode start as "" rather than null, while enteredCode starts
	 * as null.
	 */
	public String savedCode = "", statusMessage = "", enteredCode, sentCode = "";
	TextView firstNameView, lastNameView, emailView, phoneView, passwordView;
	public String firstName, lastName, email, phone, password;
	public TextView blankText;
	public EditText codeField;

	Button okButton;
	Button cancelButton;
	Button previousButton, resendCodeButton;

	public ConnectionDetector connectionDetector;
	public Boolean isConnected = false;

	public static String getSuccessKey() {
		return successKey;
	}

	public static String getCodeKey() {
		return codeKey;
	}

	public static String getSuccessMsgKey() {
		return successMsgKey;
	}

	public static String getErrorMsgKey() {
		return errorMsgKey;
	}

	/**
	 * The status argument is ignored. OK goes to AgentVerifyChooserDialogListener, and the dialog
	 * cannot be cancelled.
	 */
	public void showAlert(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);

		// Setting OK Button
		alertDialog.setPositiveButton("OK", new AgentVerifyChooserDialogListener(this));

		// Showing Alert Message
		alertDialog.create().show();
	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_phone);

		firstNameView = (TextView) findViewById(R.id.fName);
		lastNameView = (TextView) findViewById(R.id.lName);
		emailView = (TextView) findViewById(R.id.email);

		phoneView = (TextView) findViewById(R.id.phone);

		passwordView = (TextView) findViewById(R.id.etPswd);
		codeField = (EditText) findViewById(R.id.enterCode);
		blankText = (TextView) findViewById(R.id.blank);


		Intent intent = getIntent();

		// Intent extra keys are case-sensitive, so the sender must use "Fname" and "Lname"
		// exactly.
		firstName = intent.getStringExtra("Fname");
		lastName = intent.getStringExtra("Lname");
		email = intent.getStringExtra("email");
		phone = intent.getStringExtra("phone");

		// The "pswd2" extra is both stored and shown in passwordView.
		password = intent.getStringExtra("pswd2");


		firstNameView.setText(firstName);
		lastNameView.setText(lastName);
		emailView.setText(email);
		phoneView.setText(phone);
		passwordView.setText(password);


		SharedPreferences sp = getSharedPreferences("MyPrefsFile", Activity.MODE_PRIVATE);
		// If no code is stored, savedCode keeps its initial "".
		if (sp.getString("code", null) != null) {
			savedCode = sp.getString("code", null);
		}


		//check if you are connected or not
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		// The alert does not stop onCreate, so all buttons are still wired.
		if (isConnected == false) {

			// Show alert message
			showAlert(AgentVerify.this, "No Internet Connection", "Check your internet connection.", false);
		}
		resendCodeButton = (Button) findViewById(R.id.Code);

		// The code button's listener receives this activity and can update its public code fields.
		resendCodeButton.setOnClickListener(new AgentVerifySendCodeListener(this));
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new AgentVerifyConfirmCodeListener(this));


		cancelButton = (Button) findViewById(R.id.btn_Cancel);
		cancelButton.setOnClickListener(new AgentVerifyRegisterClickListener(this));

		previousButton = (Button) findViewById(R.id.btnPrevious);
		previousButton.setOnClickListener(new AgentVerifyBackClickListener(this));

	}
}
