/*
 * Agent password-reset screen built from the for_pass layout. onCreate looks up the email field, a
 * blank text view and two buttons and keeps the field and text view in public fields so the
 * listener classes can reach them. It fixes userType to "Agent" and checks connectivity once. When
 * offline it shows a non-cancellable alert whose OK handler is
 * AgentForgotPassChooserDialogListener. Submit and back-to-login behaviour belong to
 * AgentForgotPassSubmitListener and AgentForgotPassLoginClickListener, each built with this
 * activity.
 */
package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.AgentForgotPassChooserDialogListener;
import unnamed.AgentForgotPassSubmitListener;
import unnamed.AgentForgotPassLoginClickListener;

public class AgentForgotPass extends Activity {

	/**
	 * These key strings are exposed to other classes through the static getters below.
	 */
	private static String successKey = "success";
	private static String successMsgKey = "success_msg";
	private static String errorMsgKey = "error_msg";

	/**
	 * Set only once in onCreate and not refreshed when connectivity changes later.
	 */
	public Boolean isConnected = false;

	public ConnectionDetector connectionDetector;

	Button okButton;
	Button cancelButton;

	public EditText emailField;
	public String email, passwordText, userType;

	public TextView blankText;


	public static String getSuccessKey() {
		return successKey;
	}

	public static String getSuccessMsgKey() {
		return successMsgKey;
	}

	public static String getErrorMsgKey() {
		return errorMsgKey;
	}

	/**
	 * The status argument is not read. Because the dialog cannot be cancelled, only its OK button
	 * closes it.
	 */
	public void showAlert(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);

		// Setting OK Button
		alertDialog.setPositiveButton("OK", new AgentForgotPassChooserDialogListener(this));

		// Showing Alert Message
		alertDialog.create().show();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.for_pass);


		blankText = (TextView) findViewById(R.id.blank);

		emailField = (EditText) findViewById(R.id.email_address_holder);

		okButton = (Button) findViewById(R.id.btn_ok);
		cancelButton = (Button) findViewById(R.id.btnPrevious);

		// Other classes read this screen's user type through this public field.
		userType = "Agent";


		// check if you are connected or not
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		if (isConnected == false) {

			// Show alert message
			showAlert(AgentForgotPass.this, "No Internet Connection", "Check your internet connection.", false);
		}
		// The listener receives this activity and can read the public fields above.
		okButton.setOnClickListener(new AgentForgotPassSubmitListener(this));


		cancelButton.setOnClickListener(new AgentForgotPassLoginClickListener(this));


	}
}
