package comm.creditswitch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;

import java.util.Calendar;

import org.apache.http.util.EncodingUtils;

import unnamed.WalletChromeClient;
import unnamed.WalletCloseReceiver;
import unnamed.WalletWebViewClient;

/**
 * This screen posts the funding details to an external payment page inside a WebView. Back always
 * returns to FundAccount.
 */
public class WalletWebView extends ActionBarActivity {
	
	private CharSequence title;
	private WebView webView;
	String names, amount, hash, tranxId, custId, phone, pageTitle, type, merchantId, currency;
	String email;
	protected SharedPreferences prefs;
	/**
	 * Static, so it is shared across instances and overwritten by each onCreate; redirectToLogin
	 * reads the last value stored.
	 */
	private static String userType = "";
	private ProgressDialog loadingDialog;
	BroadcastReceiver finishReceiver;
	AlarmManager alarmManager;
	PendingIntent alarmIntent;
	
	public static ProgressDialog getLoadingDialog(WalletWebView view) {
		return view.loadingDialog;
	}

	public void redirectToLogin(){
		Intent alogin;
		// Only the exact value "Individual" leads to Login; any other value leads to AgentLogin.
		if(userType.equals("Individual")){
			alogin = new Intent(this, Login.class);
		}else{
			alogin = new Intent(this, AgentLogin.class);
		}
		alogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	alogin.putExtra("timeout", "Session timed out!");
    	startActivity(alogin);
    	finish();
	}

	@Override
	public void onBackPressed() {
		// Clearing the task restarts FundAccount fresh instead of stepping back through pages in
		// the WebView.
		Intent i = new Intent(this, FundAccount.class);
	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
		setContentView(R.layout.webview);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		
		// retrieve preference object
		prefs = getApplicationContext().getSharedPreferences("detPref", MODE_PRIVATE);
		
		//retrieve the stored values
		email = prefs.getString("mail", null);
		userType = prefs.getString("utype", null);
				
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bd0000")));

		loadingDialog = new ProgressDialog(WalletWebView.this);
		loadingDialog.setTitle("Loading payment gateway");
		loadingDialog.setMessage("Please wait...");
		loadingDialog.setIndeterminate(false);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		
		Intent intent = getIntent();

		/**
		 * Get the typed text from the previous form
		 * */
		names = intent.getStringExtra("names");
		amount = intent.getStringExtra("amount");
		hash = intent.getStringExtra("hash");
		tranxId = intent.getStringExtra("tranxid");
		custId = intent.getStringExtra("custid");
		phone = intent.getStringExtra("phone");
		type = intent.getStringExtra("type");
		merchantId = intent.getStringExtra("mertid");
		currency = intent.getStringExtra("curr");

		pageTitle = "Fund Account";
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true); 
		webView.setWebViewClient(new WalletWebViewClient(this));	
		
		// The body is sent as URL-encoded name=value pairs. "prod" is always the fixed pageTitle, email
		// comes from preferences, and the other values come from the intent.
		String postData = "currCode="+Uri.encode(currency)+"&mercId="+Uri.encode(merchantId)+"&orderId="+Uri.encode(tranxId)
				+"&amt="+Uri.encode(amount)+"&prod="+Uri.encode(pageTitle)+"&email="+Uri.encode(email);
		
		webView.postUrl("https://fidelitypaygate.fidelitybankplc.com/cipg/MerchantServices/MakePayment.aspx", EncodingUtils.getBytes (postData,"UTF-8"));
		webView.setWebChromeClient(new WalletChromeClient(this, WalletWebView.this));
		title = getTitle();
		bar.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"+title+"</font>"));
		
		//Initialise broadcast receiver
		// First we create a IntentFilter. We use anything as action name.
	    // It is very important, that the same String is used when the Intent is broadcasted!
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("truiton.ACTION_FINISH");

	    // Next we create a BroadcastReceiver object, that implements the desired actions.
	    finishReceiver = new WalletCloseReceiver(this);
		
	    // Finally we just register this receiver. 
	    registerReceiver(finishReceiver, filter);
		
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();

        // finally, we unregister the receiver
        // this is important, since there is no point,
        // that the BroadcastReceiver is alive longer than this Activity.
        unregisterReceiver(finishReceiver);
    }

	@Override
	protected void onPause() {
		super.onPause();

		/**
		 * The following are for handling the logout timeout
		 */
		Intent intent = new Intent(getBaseContext(), LogoutService.class);
		Bundle b=new Bundle();
		b.putInt("val",8);
		intent.putExtras(b);
		alarmIntent = PendingIntent.getBroadcast(getBaseContext(), 0, intent, 0);
		//Find the AlarmManager from the System Service using Context
		alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

		//getInstance method to get a Calendar instance and that instance is initialized
		//to the current date/time of the client
		Calendar calendar = Calendar.getInstance();
		// 300 seconds, so the logout broadcast fires five minutes after this screen is paused.
		int LOGOUT_BACKGROUND_TIME = 300;
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, LOGOUT_BACKGROUND_TIME);
		//The set method to associate a calendar event with the pending intent
		alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), alarmIntent);
		Log.v("Second Activity","Alarm Scheduled");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// alarmManager stays null until the first onPause. Returning within the 300 seconds
		// cancels the pending logout.
		if(alarmManager!= null){
			//cancel the alarm using the cancel method on AlarmManager
			//This will prevent execution of the triggered intent
			alarmManager.cancel(alarmIntent);
			Log.v("Second Activity","Scheduled Alarm Cancelled");
		}

	}

}
