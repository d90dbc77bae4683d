/*
 * Shows a summary popup whose title and body come from launch extras, and which can only be closed
 * with its OK button. A receiver for a finish broadcast is registered in onCreate and removed in
 * onDestroy. onPause arms a logout alarm for 300 seconds later and onResume cancels it, so the
 * alarm fires only if the screen stays in the background. redirectToLogin picks a login screen
 * from the stored user type.
 */
package comm.creditswitch;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.TransactionBackListener;
import unnamed.TransactionFinishReceiver;

public class TransactionDialog extends Activity {

	TextView summaryText, summaryTitle;
	public Intent launchIntent;
	/**
	 * Read from "utype" in detPref; null if that key was never stored.
	 */
	private static String userType = "";
	protected SharedPreferences prefs;
	PendingIntent logoutIntent;
	AlarmManager alarmManager;
	BroadcastReceiver finishReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.transaction_dialog);

		prefs = getApplicationContext().getSharedPreferences("detPref",	MODE_PRIVATE);
		userType = prefs.getString("utype", null);
		
		summaryText = (TextView) findViewById(R.id.tvSummaryText);
		summaryTitle = (TextView) findViewById(R.id.layout_summary);

		launchIntent = getIntent();

		// Without this extra the title keeps the text from the layout.
		if (launchIntent.hasExtra("pushtitle")) {
			summaryTitle.setText(launchIntent.getStringExtra("pushtitle"));
		}
		// Only the first extra found, in the order msg, indchgpass, agentchgpass, pushmsg, sets
		// the body.
		if (launchIntent.hasExtra("msg")) {
			summaryText.setText(launchIntent.getStringExtra("msg"));
	   }
		else if(launchIntent.hasExtra("indchgpass")){
			summaryText.setText(launchIntent.getStringExtra("indchgpass"));
		}
		else if(launchIntent.hasExtra("agentchgpass")){
			summaryText.setText(launchIntent.getStringExtra("agentchgpass"));
		}
		else if(launchIntent.hasExtra("pushmsg")){
			summaryText.setText(launchIntent.getStringExtra("pushmsg"));
		}
        else if(launchIntent.hasExtra("pushmsg")){
        	summaryText.setText(launchIntent.getStringExtra("pushmsg"));
	}
		
		Button btnBack = (Button) findViewById(R.id.btn_Ok_Summary);
		btnBack.setOnClickListener(new TransactionBackListener(this));
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("truiton.ACTION_FINISH");
		finishReceiver = new TransactionFinishReceiver(this);
		// Paired with unregisterReceiver in onDestroy; registering without that would leak the
		// receiver.
		registerReceiver(finishReceiver, filter);
	}
	
	public void redirectToLogin(){
		Intent intent;
		// The constant comes first, so a null userType does not throw and falls through to
		// AgentLogin.
		if ("Individual".equals(userType)) {
		    intent = new Intent(this, Login.class);
		} else {
		    intent = new Intent(this, AgentLogin.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("timeout", "Session timed out!");
		startActivity(intent);
		finish();
	}

	@Override
     public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }
	
	@Override
    public void onBackPressed() {
		// Back is ignored, so the OK button is the only way out.
		return;
	}
	
	protected void onPause() {
	    super.onPause();

	    // PendingIntent.getBroadcast with an equal intent and the same request code returns a
	    // matching PendingIntent, which is what lets onResume cancel it.
	    Intent timeout = new Intent(getBaseContext(), LogoutService.class);
	    Bundle bundle = new Bundle();
	    bundle.putInt("val", 8);
	    timeout.putExtras(bundle);
	    logoutIntent = PendingIntent.getBroadcast(getBaseContext(), 0, timeout, 0);
	    alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(System.currentTimeMillis());
	    // Adds 300 seconds, which is five minutes from now.
	    calendar.add(Calendar.SECOND, 300);
	    alarmManager.set(AlarmManager.RTC_WAKEUP,  calendar.getTimeInMillis(), logoutIntent);
	    Log.v("Second Activity", "Alarm Scheduled");  
	}

	protected void onResume() {
	    super.onResume();
	    // Null until the first onPause, so the first resume has no alarm to cancel.
	    if (alarmManager!= null) {
	        alarmManager.cancel(logoutIntent);
	        Log.v("Second Activity", "Scheduled Alarm Cancelled");

	    }
	}
	
}
