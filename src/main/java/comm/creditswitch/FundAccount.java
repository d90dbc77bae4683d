/*
 * Account funding form inside Home's frame container. onCreate loads phone, name, email and user
 * type from "detPref" and notes whether the launching Intent carries a "webpay" extra. It then
 * shows the contact details and an amount field, warns when offline and wires the OK and balance
 * buttons to listeners that receive this activity. Back navigation stores a "balBool" flag before
 * returning to Home.
 */
package comm.creditswitch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.FundAccountSubmitListener;
import unnamed.FundAccountBalanceListener;
import unnamed.FundAccountDismissListener;

@SuppressLint("InflateParams")
public class FundAccount extends Home {
	
	private static String userType = "";
	private static String successKey = "success";
	/**
	 * This screen exposes a balance key through its getters instead of a success message key.
	 */
	private static String balanceKey = "balance";
	private static String errorMsgKey = "error_msg";

	public TextView phoneNumberView;
	public TextView namesView, emailView;
	public EditText amountField;
	// phone number from shared preferences
	public String phone;
	String name;
	String userMail;
	public String label;
	Button logoutButton;
	ConnectionDetector connectionDetector;
	Boolean isConnected = false;
	/**
	 * Only onCreate sets this, and only to true, when the Intent has a "webpay" extra; the extra's
	 * value is never read.
	 */
	public Boolean fromWebpay = false;
	/**
	 * This starts at 0 and is not changed in this class; being public, code holding the activity
	 * can change it.
	 */
	public int pending = 0;
	Button okButton, balanceButton;

	public static String getUserType(){
		
		return userType;
		
	}
	
	public static String getSuccessKey(){
		
		return successKey;
		
	}

	public static String getBalanceKey(){
		
		return balanceKey;
		
	}
	
	public static String getErrorMsgKey(){
		
		return errorMsgKey;
		
	}

	public void showAlert(Context context, String title, 
			String message, Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
 
        // Set Dialog Title
        alertDialog.setTitle(title);
 
        // Set Dialog Message
        alertDialog.setMessage(message);
 	
		// Do not cancel the dialog.
        alertDialog.setCancelable(false);
        
        // Setting OK Button
        alertDialog.setPositiveButton("OK", new FundAccountDismissListener(FundAccount.this));
 
        // Showing Alert Message
        alertDialog.create().show();

	}
	
	@Override
	public void onBackPressed() {

		// commit() writes synchronously, so "balBool" is already stored when Home is started.
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"detPref", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("balBool", true);
		editor.commit();
		
		// No task flags are set here, and finish() removes this screen from the stack.
		startActivity(new Intent(FundAccount.this, Home.class));
		finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"detPref", MODE_PRIVATE);
		phone = prefs.getString("phn", null);
		name = prefs.getString("name", null);
		userMail = prefs.getString("mail", null);

		userType = prefs.getString("utype", null);

		Intent intent2 = getIntent();

		if (intent2.hasExtra("webpay")) {

			fromWebpay = true;

		}

		// inflate fund_account layout into home layout
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container); 
		LayoutInflater factory = 
				(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The views looked up below live in the fund_account layout, so this inflate must come
		// first.
		frameLayout.addView(factory.inflate(R.layout.fund_account, null, false));
		
		// retrieve elements
		namesView = (TextView) findViewById(R.id.names_holder);
		namesView.setText(name);
		phoneNumberView = (TextView) findViewById(R.id.phone_number_holder);
		phoneNumberView.setText(phone);
		emailView = (TextView) findViewById(R.id.email_address_holder);
		emailView.setText(userMail);
		amountField = (EditText) findViewById(R.id.amount_holder);
		amountField.setTextColor(getResources().getColor(R.color.black));
		okButton = (Button) findViewById(R.id.btn_ok);
		logoutButton = (Button) findViewById(R.id.btnLogout);
		
		// create object of ConnectionDetector class 
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		
		// This is a warning only; both buttons are still wired below.
		if(!isConnected){

			showAlert(FundAccount.this, 
					"No Internet Connection",
					"Check your internet connection.", 
					false);

		}
		
		okButton.setOnClickListener(new FundAccountSubmitListener(
				FundAccount.this));
		
		balanceButton = (Button) findViewById(R.id.balance);
		
		// pass object of class to listener
		balanceButton.setOnClickListener(new FundAccountBalanceListener(
				FundAccount.this));

	}

}
