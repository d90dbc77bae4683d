/*
 * Message form shown inside Home's frame container. onCreate pulls the stored name, phone, email
 * and user type from "detPref" and displays the first three. It then prepares a type spinner and a
 * message field, warns if offline and hands this activity to DirectMessageSendListener. The public
 * sender and message fields are not filled here, and back navigation restarts Help in a new task.
 */
package comm.creditswitch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import unnamed.DirectMessageSendListener;
import unnamed.DirectMessageDismissListener;

public class DirectMessage extends Home {
	
	/**
	 * Each onCreate overwrites this with the "utype" preference, which is null when it was never
	 * written.
	 */
	private static String userType = "";
	private static String successKey = "success";
	private static String successMsgKey = "success_msg";
	private static String errorMsgKey = "error_msg";
	
	// variables
	public TextView phoneNumberView, namesView, emailView;
	String phone, name, email;
	public Spinner typeSpinner;
	Button sendButton;
	public EditText messageField;
	public ConnectionDetector connectionDetector;
	public Boolean isConnected = false;
	
	public String senderName;
	public String messageType;
	public String senderPhone;
	public String senderEmail;
	public String messageText;
	
	public static String getSuccessKey(){
		
		return successKey;
		
	}
	
	public static String getSuccessMsgKey(){
		
		return successMsgKey;
		
	}
	
	public static String getErrorMsgKey(){
		
		return errorMsgKey;
		
	}

	@Override
	public void showAlert(Context context, String title, String message,
			Boolean status) {
		
		// The alert is not cancelable; OK is handled by DirectMessageDismissListener, which is
		// given this activity.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		
		// Set Dialog Title
		alertDialog.setTitle(title);
		
		// Set Dialog Message
		alertDialog.setMessage(message);
		
		// Do not cancel the dialog.
		alertDialog.setCancelable(false);
		
		// Setting OK Button
		alertDialog.setPositiveButton("OK", new DirectMessageDismissListener(DirectMessage.this));
		
		// Showing Alert Message
		alertDialog.create().show();

	}
	
	public void onBackPressed() {
		
		// NEW_TASK plus CLEAR_TASK clears the current task so that Help becomes its root, and
		// finish() also ends this screen.
		Intent backintent = new Intent(DirectMessage.this,
				Help.class);
		backintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		backintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		backintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(backintent);
		finish();
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"detPref", MODE_PRIVATE);
		// Any key that was never written yields null, and setText then shows an empty view.
		phone = prefs.getString("phn", null);
		name = prefs.getString("name", null);
		email = prefs.getString("mail", null);
		userType = prefs.getString("utype", null);
		
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container); 
		LayoutInflater factory = 
				(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		frameLayout.addView(factory.inflate(R.layout.direct_msg, null, false));
		
		typeSpinner = (Spinner) findViewById(R.id.type_holder);
		// Spinner selections are handled by MyOnItemSelectedListener rather than by the send
		// listener.
		typeSpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
		
		namesView = (TextView) findViewById(R.id.names_holder);
		namesView.setText(name);
		
		phoneNumberView = (TextView) findViewById(R.id.phone_number_holder);
		phoneNumberView.setText(phone);
		
		emailView = (TextView) findViewById(R.id.email_address_holder);
		emailView.setText(email);
		
		messageField = (EditText) findViewById(R.id.message);
		
		sendButton = (Button) findViewById(R.id.btn_ok);

		// Create object of ConnectionDetector class 
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		
		// The warning does not stop onCreate, so the send button is still wired below.
		if(!isConnected){

			showAlert(DirectMessage.this, 
					"No Internet Connection",
					"Check your internet connection.", 
					false);

		}
		
		sendButton.setOnClickListener(new DirectMessageSendListener(
				DirectMessage.this));
		
	}
	
}
