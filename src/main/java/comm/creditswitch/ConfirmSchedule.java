/*
 * Builds a scheduled-transfer confirmation inside the frame container that Home provides. onCreate
 * reads the stored user type, inflates the confirmation layout, copies eight Intent extras into
 * public fields and text views, warns when offline and wires the two buttons. The date and time
 * helpers compare the public date and time strings with the device clock, so they only make sense
 * after onCreate has filled those strings. Back navigation restarts ScheduleActivity in a new
 * task, and the offline alert's OK is handled by ScheduleLoginListener.
 */
package comm.creditswitch;

import android.app.AlertDialog;
import android.app.Dialog;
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

import java.util.Calendar;

import unnamed.ConfirmScheduleSubmitListener;
import unnamed.OpenScheduleListener;
import unnamed.ScheduleLoginListener;

/**
 * Confirmation screen for a scheduled transfer. It shows the values from the launching Intent and
 * passes this activity to ConfirmScheduleSubmitListener, so the public fields below are what that
 * listener receives.
 */
public class ConfirmSchedule extends Home {
	
	/**
	 * Filled from the "utype" preference in onCreate and null when that preference was never
	 * written. Being static, getUserType returns whatever the most recently created instance
	 * stored.
	 */
	private static String userType = "";
	/**
	 * These are fixed response key names, never reassigned in this class and handed out through
	 * the static getters below.
	 */
	private static String successKey = "success";
	private static String successMsgKey = "success_msg";
	private static String errorMsgKey = "error_msg";
	
	TextView phoneNumberView, amountView, netView, dateView, recipView, mesView,
	freqView, timeView;
	Button scheduleButton, cancelButton;
	public String phone;
	public String network;
	public String amount;
	public String recipient;
	public String message;
	public String date;
	public String time;
	public String frequency;
	public int status;
	public ConnectionDetector connectionDetector;
	public Boolean isConnected = false;
	/**
	 * These hold today's date, captured in onCreate; month here is zero-based as Calendar returns
	 * it, unlike the +1 month the date checks below use.
	 */
	private int year;
	private int month;
	private int day;
	
	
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

	@Override
	public void showAlert(Context context, String title, 
			String message, Boolean status) {
        // The dialog is not cancelable, so it closes only through OK, whose listener receives this
        // activity; the status argument does not change the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
 
        // Set Dialog Title
        alertDialog.setTitle(title);
 
        // Set Dialog Message
        alertDialog.setMessage(message);
 	
		// Do not cancel the dialog.
        alertDialog.setCancelable(false);
        
        // Setting OK Button
        alertDialog.setPositiveButton("OK", new ScheduleLoginListener(ConfirmSchedule.this));
 
        // Showing Alert Message
        alertDialog.create().show();
        
	}
	
	/**
	 * Returns true when the year/month/day in date is not before today, testing year, then month,
	 * then day. Calendar.MONTH is zero-based, hence the +1 to match the 1-based month in the
	 * string. With today Y/5/10: Y/5/9 fails all three tests and gives false, Y/6/1 passes the
	 * second, and Y/5/10 passes the third. date must hold three numeric parts separated by '/', or
	 * parsing throws.
	 */
	public boolean isDateTodayOrLater(){
		
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        
        // date is in year/month/day form
        String[] tokens = date.split("/");
        
        int selyear = Integer.parseInt(tokens[0]);
        int selmonth = Integer.parseInt(tokens[1]);
        int selday = Integer.parseInt(tokens[2]);
	
        return selyear > year
        		|| (selyear == year && selmonth > month)
        		|| (selyear == year && selmonth == month && selday >= day);
		
	}
	
	/**
	 * This uses the same parsing, but returns true only when all three parts equal today's, so
	 * Y/5/10 matches on that day alone.
	 */
	public boolean isDateToday(){
		
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        
        String[] tokens = date.split("/");
        
        int selyear = Integer.parseInt(tokens[0]);
        int selmonth = Integer.parseInt(tokens[1]);
        int selday = Integer.parseInt(tokens[2]);
	
        if(selyear == year && selmonth == month && selday == day){
        	
        	return true;
        	
        } else {
        	
        	return false;
        	
        }
        
	}
	
	/**
	 * Compares only the hour of time against the current 24-hour HOUR_OF_DAY. At 14:05 a selected
	 * "15:00" gives true and "14:50" gives false. time must contain a number, a ':' and another
	 * number, or parsing throws.
	 */
	public boolean isTimeLater(){
		
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
        
        String[] tokens = time.split(":");
        
        int selhour = Integer.parseInt(tokens[0]);
        // minutes are parsed but only the hour is compared
        Integer.parseInt(tokens[1]);
	
        if(selhour > hour){
        	
        	return true;
        	
        } else {
        	
        	return false;
        	
        }
        
	}
	
	/**
	 * CLEAR_TASK together with NEW_TASK empties the current task before ScheduleActivity starts,
	 * so its back button does not lead here, and finish() ends this instance too.
	 */
	public void onBackPressed() {
		
		Intent backintent = new Intent(ConfirmSchedule.this,
				ScheduleActivity.class);
		backintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		backintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		backintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(backintent);
		finish();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"detPref", MODE_PRIVATE);
		userType = prefs.getString("utype", null);
		
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container); 
		LayoutInflater factory = 
				(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view lookups below only find their views after this layout has been added.
		frameLayout.addView(factory.inflate(R.layout.confirm_schedule, null, false));
		
		final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
		
		phoneNumberView = (TextView)findViewById(R.id.phoneView);
		netView = (TextView)findViewById(R.id.netView);
		amountView = (TextView)findViewById(R.id.amountView);
		recipView = (TextView)findViewById(R.id.recipView);
		mesView = (TextView)findViewById(R.id.mesView);
		dateView = (TextView)findViewById(R.id.dateView);
		timeView = (TextView)findViewById(R.id.timeView);
		freqView = (TextView)findViewById(R.id.freqView);
		scheduleButton = (Button) findViewById(R.id.scheduleBut);
		cancelButton = (Button) findViewById(R.id.cancelBut);
		
		// A missing extra comes back null; setText then shows an empty view, while the date and
		// time helpers throw when they split it.
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		network = intent.getStringExtra("network");
		amount = intent.getStringExtra("amount");
		recipient = intent.getStringExtra("recipient");
		message = intent.getStringExtra("msg");
		date = intent.getStringExtra("date");
		time = intent.getStringExtra("time");
		frequency = intent.getStringExtra("freq");
		
		phoneNumberView.setText(phone);
		netView.setText(network);
		// The naira sign (U+20A6) is added for display only; the public amount field keeps the
		// bare extra.
		amountView.setText("\u20A6" + amount);
		recipView.setText(recipient);
		mesView.setText(message);
		dateView.setText(date);
		timeView.setText(time);
		freqView.setText(frequency);

		// Create object of ConnectionDetector class 
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
 
		// The alert only informs, so onCreate carries on and wires both buttons while offline.
		if(!isConnected){

			showAlert(ConfirmSchedule.this, 
					"No Internet Connection",
					"Check your internet connection.", 
					false);

		}
		
		scheduleButton.setOnClickListener(new ConfirmScheduleSubmitListener(this));
		cancelButton.setOnClickListener(new OpenScheduleListener(ConfirmSchedule.this));
		
	}
	
	/**
	 * Returns null for every id, so this screen supplies no managed dialog.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        
        return null;
    }
	
	/**
	 * Hides the logout item on this screen and leaves the rest of the menu preparation to the
	 * superclass.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		MenuItem item = menu.findItem(R.id.action_logout);
		item.setVisible(false);
		
		return super.onPrepareOptionsMenu(menu);
		
	}
	
}
