/*
 * Confirmation screen for a funds transfer. It shows the phone, commission, amount, recipient and
 * message passed in by the caller, starts ConfirmFundsTransferRecipientTask, and binds the
 * transfer and cancel buttons to listeners. User type and email are read from the detPref
 * preferences into static fields, so the static getters return whatever the most recent onCreate
 * stored. showStatus lets other classes write into the name holder view through the private
 * setStatusText.
 */
package comm.creditswitch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ConfirmFundsTransferClickListener;
import unnamed.ConfirmFundsTransferFundsListener;
import unnamed.ConfirmFundsTransferLoginListener;
import unnamed.ConfirmFundsTransferRecipientTask;

public class ConfirmFundsTransfer extends Home{
	
	TextView phoneNumberView;
	TextView commissionView;
	TextView amountView;
	TextView recipientView;
	TextView nameView;
	TextView messageView;
	Button transferButton;
	Button cancelButton;
	public String phoneValue;
	public String commissionValue;
	public String amountValue;
	public String recipientValue;
	public String message;
	public int count;
	public Boolean isConnected = false;
	public ConnectionDetector connectionDetector;
	
	/**
	 * Static, so all instances share them; each onCreate overwrites both, with null when a
	 * preference is missing.
	 */
	private static String userType = "";
	private static String userMail = "";
	private static String successKey = "success";
	private static String successMsgKey = "success_msg";
	private static String errorMsgKey = "error_msg";
	
	
	// Sets the text of the name holder view
    public static void showStatus(ConfirmFundsTransfer activity, String message) {
        // Must run on the UI thread and only after onCreate has looked up nameView, or the view
        // is still null.
        activity.setStatusText(message);
    }
    /**
     * Only reached through showStatus; nameView is assigned in onCreate.
     */
    private void setStatusText(String message) {
        nameView.setText(message);
    }
	
    public static String getUserType() {
		return userType;
	}
    
    public static String getSuccessKey() {
		return successKey;
	}
    
    public static String getSuccessMsgKey() {
		return successMsgKey;
	}
    
    public static String getErrorMsgKey() {
		return errorMsgKey;
	}
    
    public static String getUserMail() {
		return userMail;
	}
    
    @Override
    public void showAlert(Context ctx, final String title, final String message, Boolean isLogin) {
        
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // The dialog cannot be cancelled, so OK, handled by ConfirmFundsTransferLoginListener, is
        // the only way to close it.
        alertDialog.setPositiveButton("OK", new ConfirmFundsTransferLoginListener(this));

        alertDialog.create().show();
    }
	
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, FundsTransfer.class);
		// setFlags drops any earlier flags. NEW_TASK plus CLEAR_TASK clears the current task and
		// makes FundsTransfer its root, and finish then closes this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();		
	}
	
	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Get sharedPreferences
				SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("detPref", Context.MODE_PRIVATE);
				userType = sharedPreferences.getString("utype", null);
				userMail = sharedPreferences.getString("mail", null);
		
		// The layout is inflated into frame_container, which super.onCreate must already have put
		// in place; no content view is set here.
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
	    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View myLayout = inflater.inflate(R.layout.confirm_funds_transfer, null, false);
	    frameLayout.addView(myLayout);
		
		phoneNumberView = (TextView) findViewById(R.id.phone_number_holder);
		commissionView = (TextView) findViewById(R.id.commission);
		amountView = (TextView) findViewById(R.id.amount);
		recipientView = (TextView) findViewById(R.id.recipient_holder);
		nameView = (TextView) findViewById(R.id.name_holder);
		messageView = (TextView) findViewById(R.id.message);
		transferButton = (Button) findViewById(R.id.btn_transfer);
		cancelButton = (Button) findViewById(R.id.btn_Cancel);
		
		// Get message from intent
		Intent intent = this.getIntent();
		
		phoneValue = intent.getStringExtra("phone");
		commissionValue = intent.getStringExtra("commission");
		amountValue = intent.getStringExtra("amount");
		recipientValue = intent.getStringExtra("recipient");
		message = intent.getStringExtra("msg");
		
		// The task is started before the texts below are set and before the connectivity check, so
		// it is started even when no connection is found; the alert is shown as well.
		new ConfirmFundsTransferRecipientTask(this, null).execute();
		
		phoneNumberView.setText(phoneValue);
		commissionView.setText(commissionValue);
		// Adds the naira sign, U+20A6, before the amount.
		amountView.setText("\u20A6"+amountValue);
		recipientView.setText(recipientValue);
		messageView.setText(message);
		
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		
		if(!isConnected){
				// Show network connection dialog
				showAlert(ConfirmFundsTransfer.this, "No Internet Connection", "Check your internet connection.", false);
		} 

		transferButton.setOnClickListener(new ConfirmFundsTransferClickListener(this));
		cancelButton.setOnClickListener(new ConfirmFundsTransferFundsListener(this));
	}
	
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		
	    // The logout item is hidden here. action_logout must exist in the menu, or findItem
	    // returns null and setVisible throws.
	    MenuItem menu_logout = menu.findItem(R.id.action_logout);
	    menu_logout.setVisible(false);
	    
	    return super.onPrepareOptionsMenu(menu);
    }
}
