/*
 * Confirmation screen for funding an account. It shows the name, amount, phone and email passed in
 * by the caller, plus a freshly generated transaction id, and leaves the OK and Cancel actions to
 * listeners built with this activity and its public fields. onCreate fills the screen inside
 * Home's frame_container and checks connectivity. It reads the user type from the detPref
 * preferences, builds transactionId and cswId from one timestamp, and starts
 * ConfirmFundAccountTask. The static getters expose the response key names so other classes share
 * the same strings.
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

import unnamed.ConfirmFundAccountChooserListener;
import unnamed.ConfirmFundAccountFundListener;
import unnamed.ConfirmFundAccountTask;
import unnamed.ConfirmFundAccountWalletClickListener;

public class ConfirmFundAccount extends Home{
	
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
	public String currency;
	public String merchantId;
	public String transactionId;
	public String cswId;
	public String userType;
	public Boolean isConnected = false;
	public ConnectionDetector connectionDetector;
	
	private static String successKey = "success";
	private static String merchantIdKey = "mertid";
	private static String currencyKey = "curr";
	private static String errorMsgKey = "error_msg";
	
    /**
     * Returns len random uppercase letters; each one scales Math.random(), which lies in [0, 1),
     * by 26 and truncates it to an index from 0 to 25. len must be zero or more, and zero gives an
     * empty string.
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
    
    public static String getErrorMsgKey(){
    	return errorMsgKey;
    }
    
    @Override
    public void showAlert(Context ctx, final String title, final String message, Boolean isLogin) {
        
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // The dialog cannot be cancelled, so OK, handled by ConfirmFundAccountChooserListener, is
        // the only way to dismiss it.
        alertDialog.setPositiveButton("OK", new ConfirmFundAccountChooserListener(this));

        alertDialog.create().show();
    }
	
	@Override
	public void onBackPressed() {

		// setFlags replaces any existing flags. With NEW_TASK and CLEAR_TASK added, the current
		// task is cleared and FundAccount starts as its new root, and finish removes this screen
		// as well.
		Intent intent = new Intent(this, FundAccount.class);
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
		
		// No content view is set here; the code relies on super.onCreate having put
		// frame_container in place and inflates this screen's layout into it.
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
				showAlert(ConfirmFundAccount.this, "No Internet Connection", "Check your internet connection.", false);
		} 
		
		// Get user type from sharedpreferences
		SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("detPref", Context.MODE_PRIVATE);
		// null when no utype has been stored.
		userType = prefs.getString("utype", null);
		
		// Generate transaction id
		Long ts = System.currentTimeMillis();
		String randomStr = randomString(3);
				
		// Millisecond timestamp followed by three letters, e.g. 1234567890123 plus QXZ gives
		// 1234567890123QXZ. It is set before the task is started.
		transactionId = ts.toString()+randomStr;
		
		// Start background task
		new ConfirmFundAccountTask(this, null).execute();
		
		String tsString = ts.toString();		
		// Keeps the first four digits and everything from index 7, dropping indices 4 to 6, so
		// 1234567890123 becomes CSW1234890123. The timestamp string must have at least seven
		// characters.
		cswId = "CSW"+tsString.substring(0, 4)+tsString.substring(7);
		
		namesView.setText(namesValue);
		// Prefixes the amount with the naira sign, U+20A6.
		amountView.setText("\u20A6"+amountValue);
		phoneNumberView.setText(phoneValue);
		emailView.setText(emailValue);
		tranxIdView.setText(transactionId);

		okButton.setOnClickListener(new ConfirmFundAccountWalletClickListener(this));
		cancelButton.setOnClickListener(new ConfirmFundAccountFundListener(this));
	}
	
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		
	    // Hides logout on this screen. The menu must contain action_logout, since findItem returns
	    // null otherwise and setVisible would then throw.
	    MenuItem menu_logout = menu.findItem(R.id.action_logout);
	    menu_logout.setVisible(false);
	    
	    return super.onPrepareOptionsMenu(menu);
    }
}
