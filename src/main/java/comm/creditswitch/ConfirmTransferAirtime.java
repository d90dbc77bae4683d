/*
 * Shows an airtime transfer for confirmation inside Home's frame container. onCreate reads the
 * user type and email from the "detPref" preferences into static fields, inflates the layout,
 * copies five Intent extras into public fields and views, then warns if offline and wires OK and
 * Cancel. The static getters give out the last stored preference values and fixed response key
 * names without needing an instance. The offline alert's OK goes to AirtimeChooserDialogListener,
 * and back navigation restarts TransferAirtime in a new task.
 */
package comm.creditswitch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ConfirmTransferAirtimeSubmitListener;
import unnamed.OpenTransferAirtimeListener;
import unnamed.AirtimeChooserDialogListener;

/**
 * Confirmation screen for an airtime transfer. It shows the Intent extras and passes this activity
 * to ConfirmTransferAirtimeSubmitListener when OK is pressed.
 */
public class ConfirmTransferAirtime extends Home {
	
	/**
	 * These fields are static, so each onCreate overwrites what an earlier instance stored; they
	 * are null when the preference was never written.
	 */
	private static String userType = "";
	private static String userMail = "";
	/**
	 * These are fixed key names returned by the getters below, and nothing in this class reassigns
	 * them.
	 */
	private static String successKey = "success";
	private static String successMsgKey = "success_msg";
	private static String errorMsgKey = "error_msg";
	
	// variables
	public TextView phoneNumberView;
	TextView amountView, networkView, recipientView, namesView;
	Button okButton, cancelButton;
	public String phone;
	public String network;
	public String amount;
	public String recipient;
	public String name;
	public int status;
	public ConnectionDetector connectionDetector;
	public Boolean isConnected = false;
	
	// empty constructor
	public ConfirmTransferAirtime(){
		
	}
	
	public static String getUserType(){
		
		return userType;
		
	}
	
	public static String getSuccessKey(){
		
		return successKey;
		
	}

	
	public static String getSuccessMsgKey(){
		
		return successMsgKey;
		
	}
	
	public static String getErrorMsgKey(){
		
		return errorMsgKey;
		
	}
	
	public static String getMail(){
		
		return userMail;
		
	}
	
	@Override
	public void showAlert(Context context, String title, 
			String message, Boolean status) {
        // The alert is not cancelable, so it closes only through OK, whose listener receives this
        // activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
 
        // Set Dialog Title
        alertDialog.setTitle(title);
 
        // Set Dialog Message
        alertDialog.setMessage(message);
 	
		// Do not cancel the dialog.
        alertDialog.setCancelable(false);
        
        // Setting OK Button
        alertDialog.setPositiveButton("OK", new AirtimeChooserDialogListener(ConfirmTransferAirtime.this));
 
        // Showing Alert Message
        alertDialog.create().show();
        
	}
	
	// return to the transfer screen
	public void onBackPressed() {
		
		// NEW_TASK with CLEAR_TASK empties the current task before TransferAirtime starts, and
		// finish() ends this screen as well.
		Intent backintent = new Intent(ConfirmTransferAirtime.this,
				TransferAirtime.class);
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
		userType = prefs.getString("utype", null);
		userMail = prefs.getString("mail", null);
		
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container); 
		LayoutInflater factory = 
				(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view lookups below depend on this layout having been added first.
		frameLayout.addView(factory.inflate(R.layout.confirm_airtime_transfer, null, false));
		
		phoneNumberView = (TextView) findViewById(R.id.phone_number_holder);
		networkView = (TextView) findViewById(R.id.network);
		amountView = (TextView) findViewById(R.id.amount);
		recipientView = (TextView) findViewById(R.id.recipient_holder);
		namesView = (TextView)findViewById(R.id.names_holder);
		okButton = (Button) findViewById(R.id.btn_ok);
		cancelButton = (Button) findViewById(R.id.btn_Cancel);
		
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		network = intent.getStringExtra("network");
		amount = intent.getStringExtra("amount");
		recipient = intent.getStringExtra("recipient");
		name = intent.getStringExtra("name");
		
		phoneNumberView.setText(phone);
		networkView.setText(network);
		// The naira sign (U+20A6) is prefixed for display only; the amount field keeps the extra
		// unchanged.
		amountView.setText("\u20A6" + amount);
		recipientView.setText(recipient);
		namesView.setText(name);
		
		// create object of ConnectionDetector class 
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
 
		// The warning does not stop onCreate, so the buttons are still wired when offline.
		if(!isConnected){

			showAlert(ConfirmTransferAirtime.this, 
					"No Internet Connection",
					"Check your internet connection.", 
					false);

		}
		
		// pass object of class to listener
		okButton.setOnClickListener(new ConfirmTransferAirtimeSubmitListener(this));
		cancelButton
				.setOnClickListener(new OpenTransferAirtimeListener(
						ConfirmTransferAirtime.this));
		
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		// Logout is hidden here, and the superclass still completes the menu preparation.
		MenuItem item = menu.findItem(R.id.action_logout);
		item.setVisible(false);
		
		return super.onPrepareOptionsMenu(menu);
		
	}
	
}
