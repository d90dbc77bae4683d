/*
 * Confirmation screen for a batch of up to five transfers. Each row holds a network, an amount and
 * a recipient, passed in as net1 to net5, amt1 to amt5 and rec1 to rec5. onCreate fills the screen
 * inside Home's frame_container and shows the sender's phone from the detPref preferences. It
 * copies each complete row into its views and counts these rows in filledCount, which other
 * classes read through getFilledCount. It then checks connectivity and binds the transfer and
 * cancel buttons to listeners that receive this activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ConfirmMTransferClickListener;
import unnamed.ConfirmMTransferLoginListener;
import unnamed.ConfirmMTransferMultipleListener;

public class ConfirmMTransfer extends Home {
	
	public TextView networkView1;
	public TextView networkView2;
	public TextView networkView3;
	public TextView networkView4;
	public TextView networkView5;
	public TextView amountView1;
	public TextView amountView2;
	public TextView amountView3;
	public TextView amountView4;
	public TextView amountView5;
	public TextView recipientView1;
	public TextView recipientView2;
	public TextView recipientView3;
	public TextView recipientView4;
	public TextView recipientView5;
	public TextView errorView;
	public String phoneText;
	/**
	 * The sender's phone number, from the "phn" preference.
	 */
	public String phone;
	public Boolean isConnected = false;
	public ConnectionDetector connectionDetector;
	/**
	 * Number of rows whose three extras are all present. It counts rows rather than giving the
	 * position of the last one, so filling rows 1, 2 and 4 gives 3.
	 */
	private int filledCount = 0;
	
	LinearLayout layoutRow3;
	LinearLayout layoutRow4;
	LinearLayout layoutRow5;
	String network1;
	String network2;
	String network3;
	String network4;
	String network5;
	String amount1;
	String amount2;
	String amount3;
	String amount4;
	String amount5;
	String recipientName1;
	String recipientName2;
	String recipientName3;
	String recipientName4;
	String recipientName5;
	public String networkValue1;
	public String networkValue2;
	public String networkValue3;
	public String networkValue4;
	public String networkValue5;
	public String amountValue1;
	public String amountValue2;
	public String amountValue3;
	public String amountValue4;
	public String amountValue5;
	public String recipientValue1;
	public String recipientValue2;
	public String recipientValue3;
	public String recipientValue4;
	public String recipientValue5;
	public String[] networks;
	public String[] amounts;
	public String[] recipients;
	
	Button transferButton;
	Button cancelButton;
	
	/**
	 * Static, so all instances share it and each onCreate overwrites it; null when no utype is
	 * stored.
	 */
	private static String userType = "";
	private static String successKey = "success";
	private static String successMsgKey = "success_msg";
	private static String errorMsgKey = "error_msg";
	
    /**
     * Static accessor for the private count. It stays 0 until onCreate has checked the rows.
     */
    public static int getFilledCount(ConfirmMTransfer activity) {
        return activity.filledCount;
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
    
    @Override
    public void showAlert(Context ctx, final String title, final String message, Boolean isLogin) {
        
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // The dialog cannot be cancelled, so OK, handled by ConfirmMTransferLoginListener, is the
        // only way to dismiss it.
        alertDialog.setPositiveButton("OK", new ConfirmMTransferLoginListener(this));

        alertDialog.create().show();
    }
	
	@Override
	public void onBackPressed() {

		// setFlags replaces earlier flags. NEW_TASK and CLEAR_TASK clear the current task so
		// MultipleTransfers becomes its root, and finish closes this screen.
		Intent intent = new Intent(this, MultipleTransfers.class);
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
		
		// This screen's layout is inflated into frame_container, which must be present after
		// super.onCreate because no content view is set here.
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
	    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View myLayout = inflater.inflate(R.layout.confirm_multitransfer, null, false);
	    frameLayout.addView(myLayout);
		
		phoneView = (TextView) findViewById(R.id.phone_number_holder);
		phone = sharedPreferences.getString("phn", null);
		phoneView.setText(phone);
		layoutRow3 = (LinearLayout) findViewById(R.id.lay3);
		layoutRow4 = (LinearLayout) findViewById(R.id.lay4);
		layoutRow5 = (LinearLayout) findViewById(R.id.lay5);
		amountView1 = (TextView) findViewById(R.id.amount1);
		amountView2 = (TextView) findViewById(R.id.amount2);
		amountView3 = (TextView) findViewById(R.id.amount3);
		amountView4 = (TextView) findViewById(R.id.amount4);
		amountView5 = (TextView) findViewById(R.id.amount5);
		recipientView1 = (TextView) findViewById(R.id.rec1);
		recipientView2 = (TextView) findViewById(R.id.rec2);
		recipientView3 = (TextView) findViewById(R.id.rec3);
		recipientView4 = (TextView) findViewById(R.id.rec4);
		recipientView5 = (TextView) findViewById(R.id.rec5);
		networkView1 = (TextView) findViewById(R.id.net1);
		networkView2 = (TextView) findViewById(R.id.net2);
		networkView3 = (TextView) findViewById(R.id.net3);
		networkView4 = (TextView) findViewById(R.id.net4);
		networkView5 = (TextView) findViewById(R.id.net5);
		errorView = (TextView) findViewById(R.id.err);
		transferButton = (Button) findViewById(R.id.transferBut);
		cancelButton = (Button) findViewById(R.id.cancel);
		
		// Get message from intent
		Intent intent = this.getIntent();
		
		network1 = intent.getStringExtra("net1");
		network2 = intent.getStringExtra("net2");
		network3 = intent.getStringExtra("net3");
		network4 = intent.getStringExtra("net4");
		network5 = intent.getStringExtra("net5");
		amount1 = intent.getStringExtra("amt1");
		amount2 = intent.getStringExtra("amt2");
		amount3 = intent.getStringExtra("amt3");
		amount4 = intent.getStringExtra("amt4");
		amount5 = intent.getStringExtra("amt5");
		recipientName1 = intent.getStringExtra("rec1");
		recipientName2 = intent.getStringExtra("rec2");
		recipientName3 = intent.getStringExtra("rec3");
		recipientName4 = intent.getStringExtra("rec4");
		recipientName5 = intent.getStringExtra("rec5");
		
		// A row is filled only when network, amount and recipient are all present; one missing
		// value leaves the whole row blank and uncounted. Rows 1 and 2 get no visibility change,
		// so they keep whatever the layout gives them.
		if (network1!=null && amount1!=null && recipientName1!=null){
			
			filledCount += 1;
			// Amounts are shown as passed in, without the currency sign that the single-transfer
			// screens add.
			amountView1.setText(amount1);
			recipientView1.setText(recipientName1);
			networkView1.setText(network1);
		} 
		
		if (network2!=null && amount2!=null && recipientName2!=null){
			
			filledCount += 1;
			amountView2.setText(amount2);
			recipientView2.setText(recipientName2);			
			networkView2.setText(network2);
		} 
		
		if (network3!=null && amount3!=null && recipientName3!=null){
			
			// Rows 3 to 5 are made visible only when filled; an unfilled row keeps its layout
			// visibility.
			layoutRow3.setVisibility(LinearLayout.VISIBLE);
			filledCount += 1;
			amountView3.setText(amount3);
			recipientView3.setText(recipientName3);			
			networkView3.setText(network3);
		}
		
		if (network4!=null && amount4!=null && recipientName4!=null){
			
			layoutRow4.setVisibility(LinearLayout.VISIBLE);
			filledCount += 1;
			amountView4.setText(amount4);
			recipientView4.setText(recipientName4);			
			networkView4.setText(network4);
		}
		
		if (network5!=null && amount5!=null && recipientName5!=null){
			
			layoutRow5.setVisibility(LinearLayout.VISIBLE);
			filledCount += 1;
			amountView5.setText(amount5);
			recipientView5.setText(recipientName5);			
			networkView5.setText(network5);
		}
		
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		
		// The check comes after the rows are filled, so the screen is populated even when the
		// alert appears.
		if(!isConnected){
				// Show network connection dialog
				showAlert(ConfirmMTransfer.this, "No Internet Connection", "Check your internet connection.", false);
		} 

		transferButton.setOnClickListener(new ConfirmMTransferClickListener(this));
		cancelButton.setOnClickListener(new ConfirmMTransferMultipleListener(this));
	}
	
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		
	    MenuItem menu_logout = menu.findItem(R.id.action_logout);
	    // Hides logout on this screen. findItem returns null when action_logout is absent, and
	    // setVisible would then throw.
	    menu_logout.setVisible(false);
	    
	    return super.onPrepareOptionsMenu(menu);
    }
}
