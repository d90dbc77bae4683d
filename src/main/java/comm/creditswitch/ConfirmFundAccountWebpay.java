/*
 * Confirmation screen for funding an account on the Webpay path. It shows the caller's name,
 * amount, phone and email with a generated transaction id, and starts ConfirmFundAccountWebpayTask
 * after that id is set. Besides these values it holds hash, currency, merchant and notify fields
 * as public state that other classes can fill or read. Its static getters expose the response key
 * names, including hash and u1 to u4. OK and Cancel go to listeners built with this activity, and
 * back press returns to FundAccount marked with a webpay extra.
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

import unnamed.ConfirmFundAccountWebpayChooserListener;
import unnamed.ConfirmFundAccountWebpayFundListener;
import unnamed.ConfirmFundAccountWebpayTask;
import unnamed.ConfirmFundAccountWebpayWalletClickListener;

public class ConfirmFundAccountWebpay extends Home{
	
	TextView namesView;
	TextView amountView;
	TextView phoneNumberView;
	TextView emailView;
	TextView tranxIdView;
	Button cancelButton;
	Button okButton;
	public String namesValue;
	public String amountValue;
	public String phoneValue;
	public String emailValue;
	public String transactionId;
	public String cswId;
	public String hash;
	public String currency;
	public String merchantId;
	public String notifyScheme;
	public String notifyHost;
	public String notifyPath;
	/**
	 * Starts as "0" until ConfirmFundAccountWebpayTask assigns it.
	 */
	public String notifyTranxId = "0";
	public String userType;
	public Boolean isConnected = false;
	public ConnectionDetector connectionDetector;
	public String notifyUrl;
	
	private static String successKey = "success";
	private static String hashKey = "hash";
	private static String merchantIdKey = "mertid";
	private static String currencyKey = "curr";
	private static String errorMsgKey = "error_msg";
	private static String u1Key = "u1";
	private static String u2Key = "u2";
	private static String u3Key = "u3";
	private static String u4Key = "u4";
	
    /**
     * Builds len uppercase letters; each one scales Math.random(), which lies in [0, 1), by 26 and
     * truncates it to an index from 0 to 25. len must be zero or more, and zero yields an empty
     * string.
     */
    public static String randomString( int len )
    {
       StringBuilder sb = new StringBuilder();
       String AB = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
       
       while( len-- != 0 )
          sb.append( AB.charAt( (int)(Math.random() * AB.length()) ) );
       return sb.toString();
    }
	
    public static String getSuccessKey() {
		return successKey;
	}
	
	public static String getCurrencyKey(){
		return currencyKey;
    }
    
    public static String getMerchantIdKey(){
    	return merchantIdKey;
    }
    
    public static String getU1Key(){
    	return u1Key;
    }
    
    public static String getU2Key(){
    	return u2Key;
    }
    
    public static String getU3Key(){
    	return u3Key;
    }
    
    public static String getU4Key(){
    	return u4Key;
    }
    
    public static String getHashKey() {
		return hashKey;
	}
    
    public static String getErrorMsgKey(){
    	return errorMsgKey;
    }
    
    @Override
    public void showAlert(Context ctx, final String title, final String message, Boolean isLogin) {
        
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // Because the dialog cannot be cancelled, the only way out is OK, handled by
        // ConfirmFundAccountWebpayChooserListener.
        alertDialog.setPositiveButton("OK", new ConfirmFundAccountWebpayChooserListener(this));

        alertDialog.create().show();
    }
	
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, FundAccount.class);
		// The webpay extra carries an empty value, so it conveys information only by being
		// present.
		intent.putExtra("webpay", "");
		// setFlags first replaces any existing flags. NEW_TASK together with CLEAR_TASK clears the
		// current task so FundAccount becomes its root, and finish closes this screen too.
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
		
		// The screen's layout goes into frame_container, which must already exist once
		// super.onCreate returns, because this class sets no content view itself.
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
	    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View myLayout = inflater.inflate(R.layout.confirm_fund_account, null, false);
	    frameLayout.addView(myLayout);
		
		namesView = (TextView) findViewById(R.id.names);
		amountView = (TextView) findViewById(R.id.amount);
		phoneNumberView = (TextView) findViewById(R.id.phone_number_holder);
		emailView = (TextView) findViewById(R.id.email_address_holder);
		tranxIdView = (TextView) findViewById(R.id.tranx_id);
		cancelButton = (Button) findViewById(R.id.btn_Cancel);
		okButton = (Button) findViewById(R.id.btn_ok);
		
		// Get message from intent
		Intent intent = this.getIntent();

		namesValue = intent.getStringExtra("names");
		amountValue = intent.getStringExtra("amount");
		phoneValue = intent.getStringExtra("phone");
		emailValue = intent.getStringExtra("email");
		
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		
		if(!isConnected){
				// Show network connection dialog
				showAlert(ConfirmFundAccountWebpay.this, "No Internet Connection", "Check your internet connection.", false);
		} 
		
		// Get user type from sharedpreferences
		SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("detPref", Context.MODE_PRIVATE);
		// null if no utype is stored.
		userType = prefs.getString("utype", null);
		
		// Generate transaction id
		Long ts = System.currentTimeMillis();
		String randomStr = randomString(3);
				
		// Millisecond timestamp plus three random letters, e.g. 1234567890123 and ABC give
		// 1234567890123ABC.
		transactionId = ts.toString()+randomStr;
		
		// Start background task
		new ConfirmFundAccountWebpayTask(this, null).execute();
		
		String tsString = ts.toString();		
		// Drops indices 4 to 6 of the timestamp, e.g. 1234567890123 becomes CSW1234890123. The
		// string must have at least seven characters.
		cswId = "CSW"+tsString.substring(0, 4)+tsString.substring(7);
		
		namesView.setText(namesValue);
		// The amount is shown after the naira sign, U+20A6.
		amountView.setText("\u20A6"+amountValue);
		phoneNumberView.setText(phoneValue);
		emailView.setText(emailValue);
		tranxIdView.setText(transactionId);

		okButton.setOnClickListener(new ConfirmFundAccountWebpayWalletClickListener(this));
		cancelButton.setOnClickListener(new ConfirmFundAccountWebpayFundListener(this));
	}
	
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		
	    // Logout is hidden on this screen; action_logout must be in the menu, or findItem returns
	    // null and setVisible throws.
	    MenuItem menu_logout = menu.findItem(R.id.action_logout);
	    menu_logout.setVisible(false);
	    
	    return super.onPrepareOptionsMenu(menu);
    }
}
