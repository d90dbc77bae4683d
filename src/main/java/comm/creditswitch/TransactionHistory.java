/*
 * Shows the transaction-history menu: it inflates its layout into a container inherited from Home
 * and binds two option panels to listener objects built with this activity. Back saves a flag and
 * returns to a fresh Home task.
 */
package comm.creditswitch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import unnamed.FundModeListener;
import unnamed.TransferModeListener;

public class TransactionHistory extends Home{

	RelativeLayout acctFundView,transferView;
	
	/**
	 * Sets balBool in detPref, then restarts Home with the task cleared and closes this screen.
	 */
	public void onBackPressed(){
		
		//Saving  configuration states
		SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("detPref", MODE_PRIVATE);
		SharedPreferences.Editor appEditor = appPrefs.edit();
		appEditor.putBoolean("balBool", true);
		appEditor.commit();
		
		Intent gohome = new Intent(this,Home.class);
    	gohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	gohome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	gohome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    startActivity(gohome);
	    finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
        // Found only if super.onCreate has already set a content view containing frame_container.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);

        // setting activity layout file
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.transaction_history, null, false);
       frameLayout.addView(v);
		
		acctFundView = (RelativeLayout) findViewById(R.id.acctFund);
		transferView = (RelativeLayout) findViewById(R.id.transfer);
		
		
		// Both panels are clickable layouts; each click is handled by its own listener bound to
		// this activity.
		acctFundView.setOnClickListener(new FundModeListener(this));
		transferView.setOnClickListener(new TransferModeListener(this));

	}
}
