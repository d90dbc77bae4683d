/*
 * A plain Activity, not a Home subclass, that shows two date pickers without a title bar and hands
 * them to DateRangeSearchListener on the search button. onCreate also warns when offline and reads
 * "type" and "mode" from "MyPrefsFile", showing a toast when either is blank. The offline alert's
 * OK is handled by DateDialogDismissListener.
 */
package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import unnamed.DateRangeSearchListener;
import unnamed.DateDialogDismissListener;

public class DateDialog extends Activity {
	
	// variables
	public String type, mode, label;
	/**
	 * These date parts, like type, mode and label above, are public and not assigned from the
	 * pickers here, so code holding this activity can set and read them.
	 */
	public int startDay, startMonth, startYear, endDay, endMonth, endYear;
	Boolean isConnected = false;
	ConnectionDetector connectionDetector;
	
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
        alertDialog.setPositiveButton("OK", new DateDialogDismissListener(DateDialog.this));
 
        // Showing Alert Message
        alertDialog.create().show();
        
        
	}
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects it once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.date_layout);
		
		DatePicker dateFrom = (DatePicker) findViewById(R.id.datePickerFromDate);
		DatePicker dateTo = (DatePicker) findViewById(R.id.datePickerToDate);
		
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
 
		if(!isConnected){

			showAlert(DateDialog.this, 
					"No Internet Connection",
					"Check your internet connection.", 
					false);

		}

		SharedPreferences prefs = getSharedPreferences("MyPrefsFile",
				MODE_PRIVATE);
		type = prefs.getString("type", null);
		mode = prefs.getString("mode", null);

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

		Button searchButton = (Button) findViewById(R.id.button1);
		// The listener gets both pickers plus this activity, through which it can reach the public
		// fields.
		searchButton.setOnClickListener(new DateRangeSearchListener(DateDialog.this, 
				dateFrom,
				dateTo));

	}

}
