package comm.creditswitch;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.ReportBackListener;
import unnamed.ReportFinishReceiver;

/**
 * This class represents a response activity that shows a message to the user.
 *
 */
public class Report extends Activity {

    /**
     * A reference to the TextView in the UI that is used to store the message which is shown to the user.
     */
    TextView messageView;

    BroadcastReceiver sessionReceiver;
    AlarmManager alarmManager;
    PendingIntent logoutIntent;
    public Intent launchIntent;

    protected SharedPreferences prefs;
    /**
     * Static, so it holds the value read by the most recently created Report. It is null when
     * "utype" is missing.
     */
    private static String userType = "";

    public void redirectToLogin(){
        Intent loginIntent;
        // Any value other than "Individual" leads to AgentLogin. Calling equals on a null userType
        // throws NullPointerException.
        if (userType.equals("Individual"))
            loginIntent = new Intent(this, Login.class);

        else
            loginIntent = new Intent(this, AgentLogin.class);

        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Clear all activities there's an instance of
        // Login shows this "timeout" text in its error view and then ignores any "pushPage" extra.
        loginIntent.putExtra("timeout", "Session timed out!");
        startActivity(loginIntent);
        finish();
    }

    /**
     * Called when this activity is created.
     * The various UI elements are instantiated and initialized. It sets the contentview for the
     * created activity and shows the message passed in the launching intent.
     * @param savedInstanceState - the state of the instance this activity was created with.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.report);

        prefs = getApplicationContext().getSharedPreferences(
                "detPref", Context.MODE_PRIVATE);

        userType = prefs.getString("utype", null);


        messageView  = (TextView) findViewById(R.id.blank);
        launchIntent = getIntent();
        messageView.setText(launchIntent.getStringExtra("msg"));


        Button okay = (Button) findViewById(R.id.btn_ok);
        okay.setOnClickListener(new ReportBackListener(this));


        IntentFilter filter = new IntentFilter();
        filter.addAction("truiton.ACTION_FINISH");
        // Registered here and unregistered in onDestroy. Both calls must stay paired, since
        // unregistering an unregistered receiver throws.
        sessionReceiver = new ReportFinishReceiver(this);
        //Map the intent filter to the receiver
        registerReceiver(sessionReceiver, filter);



    }



    /**
     * The back button is disabled.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * This method is used to unregister the session receiver on destruction of the activity.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        unregisterReceiver(sessionReceiver);

    }

    /**
     * This method is called when the activity is paused.
     * At this stage it schedules a logout alarm which fires after five minutes.
     *
     * This method uses an {@link Intent intent} to {@link LogoutService} and the
     * {@link AlarmManager Alarm Manager}.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //setup and start the alarm
        Intent alarmIntent = new Intent(getBaseContext(), LogoutService.class);

        Bundle bundle = new Bundle();
        bundle.putInt("val", 8);

        alarmIntent.putExtras(bundle);
        // With request code 0 and no flags, every pause yields the same PendingIntent. A new alarm
        // therefore replaces an earlier one, and onResume cancels it.
        logoutIntent = PendingIntent.getBroadcast(getBaseContext(),0,alarmIntent,0);

        //schedule a one-time alarm
        alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // 60 * 5 = 300 seconds, so the alarm is due five minutes after the pause.
        cal.add((Calendar.SECOND), 60 * 5);

        // RTC_WAKEUP uses wall-clock time and wakes the device, so the alarm also fires while the
        // device sleeps.
        alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), logoutIntent);

        Log.v("Second Activity", "Alarm Scheduled");
    }

    /**
     * Cancels the scheduled logout alarm once the activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // alarmManager is null until the first onPause, so the first resume has nothing to cancel.
        if (this.alarmManager!= null) {
            this.alarmManager.cancel(logoutIntent);
            Log.v("Second Activity", "Scheduled Alarm Cancelled");
        }

    }

}
