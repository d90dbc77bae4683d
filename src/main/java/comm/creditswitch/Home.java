package comm.creditswitch;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.DrawerItem;
import unnamed.DrawerListAdapter;
import unnamed.FinishActivityReceiver;
import unnamed.HomeBalanceTask;
import unnamed.HomeChooserClickListener;
import unnamed.HomeDrawerClickListener;
import unnamed.HomeDrawerToggle;
import unnamed.HomeFundAccountClickListener;
import unnamed.HomeLogoutClearClickListener;
import unnamed.HomeLogoutClickListener;
import unnamed.HomeMenuItemClickListener;
import unnamed.HomeTransferAirtimeClickListener;
import unnamed.HomeVerifyEmailClickListener;

/**
 * The dashboard. Its layout holds the drawer and the frame_container that every screen extending
 * Home inflates its own layout into. The dashboard itself (name, balance, shortcuts) is shown by
 * Home alone, not by the screens that extend it.
 */
public class Home extends ActionBarActivity {

	/**
	 * Static, so they hold the values read by the most recently created Home.
	 */
	private static String userType = "";
	private static String userPhone = "";
	private static String successKey = "success";
	private static String errorKey = "error_msg";
	private static String successMsgKey = "success_msg";
	private static String balanceKey = "balance";

	public SharedPreferences prefs;
	// the balance (or the server's error) of the last balance request
	public String balanceText;
	// the phone the balance is asked for
	public String balancePhone;
	public String mail;
	public TextView phoneView;
	TextView namesView, balanceView, verifyEmailView;
	Button menuButton, fundAccountButton, transferAirtimeButton;

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private HomeDrawerToggle drawerToggle;
	private CharSequence appTitle;
	private CharSequence currentTitle;

	BroadcastReceiver sessionReceiver;
	AlarmManager alarmManager;
	PendingIntent logoutIntent;

	/* getters */
	public static String getUserType(){
		return userType;
	}

	public static String getUserPhone(){
		return userPhone;
	}

	public static String getSuccessKey(){
		return successKey;
	}

	public static String getErrorKey(){
		return errorKey;
	}

	public static String getSuccessMsgKey(){
		return successMsgKey;
	}

	public static String getBalanceKey(){
		return balanceKey;
	}

	public static DrawerLayout getDrawerLayout(Home home){
		return home.drawerLayout;
	}

	public static ListView getDrawerList(Home home){
		return home.drawerList;
	}

	public static CharSequence getAppTitle(Home home){
		return home.appTitle;
	}

	public static CharSequence getCurrentTitle(Home home){
		return home.currentTitle;
	}

	public void setBalance(String balance){
		balanceView.setText(balance);
	}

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
		alertDialog.setPositiveButton("OK", new HomeChooserClickListener(Home.this));

		// Showing Alert Message
		alertDialog.create().show();
	}

	public void redirectToLogin(){
		Intent loginIntent;
		// Any value other than "Individual" leads to AgentLogin.
		if (userType.equals("Individual"))
			loginIntent = new Intent(this, Login.class);
		else
			loginIntent = new Intent(this, AgentLogin.class);

		loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Clear all activities there's an instance of
		loginIntent.putExtra("timeout", "Session timed out!");
		startActivity(loginIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		prefs = getApplicationContext().getSharedPreferences(
				"detPref", Context.MODE_PRIVATE);
		userType = prefs.getString("utype", null);
		userPhone = prefs.getString("phn", null);
		mail = prefs.getString("mail", null);

		appTitle = currentTitle = getTitle();

		// the drawer, its entries in the order HomeMenuItemClickListener handles them
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);
		ArrayList<DrawerItem> drawerItems = new ArrayList<DrawerItem>();
		for (String title : getResources().getStringArray(R.array.drawer_items)) {
			drawerItems.add(new DrawerItem(title, R.drawable.icon));
		}
		drawerList.setAdapter(new DrawerListAdapter(getApplicationContext(), drawerItems));
		drawerList.setOnItemClickListener(new HomeMenuItemClickListener(this, null));

		drawerToggle = new HomeDrawerToggle(this, this, drawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// The dashboard is shown only when Home itself was asked for.
		if (getClass() == Home.class) {
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
			LayoutInflater factory =
					(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			frameLayout.addView(factory.inflate(R.layout.home_dashboard, null, false));

			namesView = (TextView) findViewById(R.id.home_names);
			namesView.setText(prefs.getString("name", null));
			phoneView = (TextView) findViewById(R.id.home_phone);
			phoneView.setText(userPhone);
			balanceView = (TextView) findViewById(R.id.home_balance);
			menuButton = (Button) findViewById(R.id.home_menu);
			menuButton.setOnClickListener(new HomeDrawerClickListener(this));
			fundAccountButton = (Button) findViewById(R.id.home_fund_account);
			fundAccountButton.setOnClickListener(new HomeFundAccountClickListener(this));
			transferAirtimeButton = (Button) findViewById(R.id.home_transfer_airtime);
			transferAirtimeButton.setOnClickListener(new HomeTransferAirtimeClickListener(this));
			verifyEmailView = (TextView) findViewById(R.id.home_verify_email);
			verifyEmailView.setOnClickListener(new HomeVerifyEmailClickListener(this));

			if (!new ConnectionDetector(getApplicationContext()).isConnected()) {
				showAlert(Home.this,
						"No Internet Connection",
						"Check your internet connection.",
						false);
			} else {
				new HomeBalanceTask(this, null).execute();
			}
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("truiton.ACTION_FINISH");
		// Registered here and unregistered in onDestroy.
		sessionReceiver = new FinishActivityReceiver(this);
		registerReceiver(sessionReceiver, filter);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The app icon opens and closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		if (item.getItemId() == R.id.action_logout) {
			new AlertDialog.Builder(this)
					.setTitle("Logout")
					.setMessage("Do you want to log out?")
					.setPositiveButton("Logout", new HomeLogoutClickListener(this))
					.setNeutralButton("Logout and clear", new HomeLogoutClearClickListener(this))
					.setNegativeButton("Cancel", null)
					.create().show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Unregisters the session receiver on destruction of the activity.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		unregisterReceiver(sessionReceiver);
	}

	/**
	 * Schedules a logout alarm which fires after five minutes, as Report does.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Intent alarmIntent = new Intent(getBaseContext(), LogoutService.class);
		logoutIntent = PendingIntent.getBroadcast(getBaseContext(), 0, alarmIntent, 0);

		alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.add((Calendar.SECOND), 60 * 5);
		alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), logoutIntent);

		Log.v("Home", "Alarm Scheduled");
	}

	/**
	 * Cancels the scheduled logout alarm once the activity is resumed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (this.alarmManager != null) {
			this.alarmManager.cancel(logoutIntent);
			Log.v("Home", "Scheduled Alarm Cancelled");
		}
	}
}
