/*
 * Offers four choice rows whose click targets depend on two stored values, "type" and "mode" from
 * "MyPrefsFile". onCreate inflates the row layout into Home's frame container, warns when offline,
 * reads both values and then attaches one set of four listeners. That set is chosen from the
 * Individual/Agent and Fund/Transfer combinations, and every listener is built with this activity.
 * Any other type or mode value leaves the rows with no listeners.
 */
package comm.creditswitch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import unnamed.OpenFundListListener;
import unnamed.OpenAgentFundTodayListener;
import unnamed.OpenAgentFundYesterdayListener;
import unnamed.OpenAgentFundDateDialogListener;
import unnamed.OpenAgentTransferListener;
import unnamed.OpenAgentTransferTodayListener;
import unnamed.OpenAgentTransferYesterdayListener;
import unnamed.OpenAgentTransferDateDialogListener;
import unnamed.OpenChooserDialogListener;
import unnamed.OpenFundTodayListener;
import unnamed.OpenFundYesterdayListener;
import unnamed.OpenDateDialogListener;
import unnamed.OpenTransferListListener;
import unnamed.TodayTransferListener;
import unnamed.YesterdayTransferListener;
import unnamed.DateDialogListener;
import unnamed.AgentFundListListener;

public class CustomDialog extends Home {
	
	// variables
	RelativeLayout firstLayout, secondLayout, thirdLayout, fourthLayout;
	String type, mode;
	ConnectionDetector connectionDetector;
	Boolean isConnected = false;
	
	@Override
	public void showAlert(Context context, String title, 
			String message, Boolean status) {
        // The alert is not cancelable; its OK is handled by OpenChooserDialogListener, which is
        // given this activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
 
        // Set Dialog Title
        alertDialog.setTitle(title);
 
        // Set Dialog Message
        alertDialog.setMessage(message);
 	
		// Do not cancel the dialog.
        alertDialog.setCancelable(false);
        
        // Setting OK Button
        alertDialog.setPositiveButton("OK", new OpenChooserDialogListener(CustomDialog.this));
 
        // Showing Alert Message
        alertDialog.create().show();
        
	}
	
	/**
	 * Starts TransactionHistory without task flags, so earlier activities stay on the back stack,
	 * then finishes this screen.
	 */
	public void onBackPressed() {
		
		startActivity(new Intent(CustomDialog.this, TransactionHistory.class));
		finish();

	}

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container); 
		LayoutInflater factory = 
				(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		frameLayout.addView(factory.inflate(R.layout.custom_dialog, null, false));
		
		firstLayout = (RelativeLayout) findViewById(R.id.layout1);
		secondLayout = (RelativeLayout) findViewById(R.id.layout2);
		thirdLayout = (RelativeLayout) findViewById(R.id.layout3);
		fourthLayout = (RelativeLayout) findViewById(R.id.layout4);
		
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
 
		if(!isConnected){

			showAlert(CustomDialog.this, 
					"No Internet Connection",
					"Check your internet connection.", 
					false);

		}

		// These values come from "MyPrefsFile", a different preference file from the "detPref"
		// file that the other screens here read.
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile",
				MODE_PRIVATE);
		type = prefs.getString("type", null);
		mode = prefs.getString("mode", null);

		// Because of trim(), a value made only of spaces is treated as empty as well.
		if (type.trim().equals("")) {

			Toast.makeText(getApplicationContext(), "Could not retrieve type",
					Toast.LENGTH_LONG).show();
			finish();

		}
		
		if (mode.trim().equals("")) {

			Toast.makeText(getApplicationContext(), "Could not retrieve mode",
					Toast.LENGTH_LONG).show();
			finish();

		}
		
		// The two type checks are separate ifs, but type holds a single string, so at most one
		// branch attaches listeners. Inside each branch, a mode other than Fund or Transfer
		// attaches nothing.
		if(type.equals("Individual")){
			
			if(mode.equals("Fund")){
				
				// Each of the four rows gets its own listener, and every one of them is
				// constructed with this activity.
				firstLayout
						.setOnClickListener(new OpenFundListListener(
								CustomDialog.this));
				secondLayout
						.setOnClickListener(new OpenFundTodayListener(
								CustomDialog.this));
				thirdLayout
						.setOnClickListener(new OpenFundYesterdayListener(
								CustomDialog.this));
				fourthLayout
						.setOnClickListener(new OpenDateDialogListener(
								CustomDialog.this));
				
			} else if(mode.equals("Transfer")){
				
				firstLayout
						.setOnClickListener(new OpenTransferListListener(
								CustomDialog.this));
				secondLayout
						.setOnClickListener(new TodayTransferListener(
								CustomDialog.this));
				thirdLayout
						.setOnClickListener(new YesterdayTransferListener(
								CustomDialog.this));
				fourthLayout.setOnClickListener(new DateDialogListener(
						CustomDialog.this));
				
			}
			
		}
		
		// The Agent branch mirrors the Individual one, with a different listener class for each of
		// the same four rows.
		if(type.equals("Agent")){
			
			if(mode.equals("Fund")){
				
				firstLayout
				.setOnClickListener(new AgentFundListListener(
						CustomDialog.this));
				secondLayout
				.setOnClickListener(new OpenAgentFundTodayListener(
						CustomDialog.this));
				thirdLayout
				.setOnClickListener(new OpenAgentFundYesterdayListener(
						CustomDialog.this));
				fourthLayout
				.setOnClickListener(new OpenAgentFundDateDialogListener(
						CustomDialog.this));

			} else if(mode.equals("Transfer")){
				
				firstLayout
				.setOnClickListener(new OpenAgentTransferListener (
						CustomDialog.this));
				secondLayout
				.setOnClickListener(new OpenAgentTransferTodayListener (
						CustomDialog.this));
				thirdLayout
				.setOnClickListener(new OpenAgentTransferYesterdayListener (CustomDialog.this));
				fourthLayout
				.setOnClickListener(new OpenAgentTransferDateDialogListener(
						CustomDialog.this));
				
			}
			
		}
		
		
	}

}
