/*
 * A standalone Activity with its own layout for entering an email address. onCreate binds the
 * views, warns if offline, and passes this activity to one listener for OK and another for the
 * previous button. Fixed response key names are exposed through static getters, and the offline
 * alert's OK goes to EmailVerifyDismissListener.
 */
package comm.creditswitch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.EmailVerifyClickListener;
import unnamed.EmailVerifyHomeListener;
import unnamed.EmailVerifyDismissListener;

/**
 * This suppresses lint's ShowToast check for the whole class; no toast is created in this file.
 */
@SuppressLint("ShowToast")
public class EmailVerify extends Activity {

	private static String successKey = "success";
	private static String successMsgKey = "success_msg";
	private static String errorMsgKey = "error_msg";

	/* Variables */
	public EditText emailField;
	/**
	 * email and code are not assigned in this class; they are public so the listeners holding this
	 * activity can use them.
	 */
	public String email;
	public String code;
	public TextView blankView;
	public Boolean isConnected = false;
	Button okButton, previousButton;
	public ConnectionDetector connectionDetector;
	
	/* getters */
	public static String getSuccessKey(){
		
		return successKey;
		
	}

	public static String getSuccessMsgKey(){
		
		return successMsgKey;
		
	}
	
	public static String getErrorMsgKey(){
		
		return errorMsgKey;
		
	}

	public void showAlert(Context context, String title, 
			String message, Boolean status) {
        // The alert is not cancelable, so it closes only through OK.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
 
        // Set Dialog Title
        alertDialog.setTitle(title);
 
        // Set Dialog Message
        alertDialog.setMessage(message);
 	
		// Do not cancel the dialog.
        alertDialog.setCancelable(false);
        
        // Setting OK Button
        alertDialog.setPositiveButton("OK", new EmailVerifyDismissListener(EmailVerify.this));
 
        // Showing Alert Message
        alertDialog.create().show();

	}

	@Override
	public
	void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_verify);

		// retrieve elements
		blankView = (TextView) findViewById(R.id.blank);
		emailField = (EditText) findViewById(R.id.email_address_holder);
		okButton = (Button) findViewById(R.id.btn_ok);
		previousButton = (Button) findViewById(R.id.btnPrevious);
		
		// Create object of ConnectionDetector class 
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
 
		// This only warns; both buttons are still wired when offline.
		if(!isConnected){

			showAlert(EmailVerify.this, 
					"No Internet Connection",
					"Check your internet connection.", 
					false);

		}
		
		// Both listeners receive this activity, which is how they reach the public fields such as
		// emailField, email and code.
		okButton.setOnClickListener(new EmailVerifyClickListener(EmailVerify.this));
		previousButton.setOnClickListener(new EmailVerifyHomeListener(EmailVerify.this));

	}

}
