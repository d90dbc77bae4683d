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
import android.webkit.WebView;

import java.util.Calendar;

import org.apache.http.util.EncodingUtils;

import unnamed.WebpayCloseReceiver;
import unnamed.WebpayWebViewClient;

/**
 * The Webpay counterpart of WalletWebView: posts the funding details that
 * ConfirmFundAccountWebpay received from the server (hash, merchant id, currency and the
 * notification URL) to the Webpay payment page inside a WebView. Back always returns to
 * FundAccount in its Webpay form.
 */
public class WalletWebViewWebpay extends ActionBarActivity {
	
	private CharSequence title;
	private WebView webView;
	String names, amount, hash, tranxId, custId, phone, type, merchantId, currency, notiUrl;
	protected SharedPreferences prefs;
	/**
	 * Static like WalletWebView's; redirectToLogin reads the last value stored.
	 */
	private static String userType = "";
	private ProgressDialog loadingDialog;
	BroadcastReceiver finishReceiver;
	AlarmManager alarmManager;
	PendingIntent alarmIntent;
	
	public static ProgressDialog getLoadingDialog(WalletWebViewWebpay view) {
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
		Intent i = new Intent(this, FundAccount.class);
		i.putExtra("webpay", "");
	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		
		// retrieve preference object
		prefs = getApplicationContext().getSharedPreferences("detPref", MODE_PRIVATE);
		userType = prefs.getString("utype", null);
				
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bd0000")));

		loadingDialog = new ProgressDialog(WalletWebViewWebpay.this);
		loadingDialog.setTitle("Loading payment gateway");
		loadingDialog.setMessage("Please wait...");
		loadingDialog.setIndeterminate(false);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		
		Intent intent = getIntent();

		/**
		 * Get the values handed on by ConfirmFundAccountWebpayWalletClickListener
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
		notiUrl = intent.getStringExtra("noti_url");
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true); 
		webView.setWebViewClient(new WebpayWebViewClient(this));	
		
		// The Webpay form as URL-encoded name=value pairs: the server's merchant id, currency and
		// hash, the transaction and customer ids of this funding, and the notification URL the
		// gateway returns to.
		String postData = "product_id="+Uri.encode(merchantId)+"&currency="+Uri.encode(currency)+"&amount="+Uri.encode(amount)
				+"&txn_ref="+Uri.encode(tranxId)+"&cust_id="+Uri.encode(custId)+"&cust_name="+Uri.encode(names)
				+"&site_redirect_url="+Uri.encode(notiUrl)+"&hash="+Uri.encode(hash);
		
		webView.postUrl("https://webpay.interswitchng.com/paydirect/pay", EncodingUtils.getBytes (postData,"UTF-8"));
		title = getTitle();
		bar.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"+title+"</font>"));
		
		// Finishes this screen when the logout alarm's broadcast comes.
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("truiton.ACTION_FINISH");
	    finishReceiver = new WebpayCloseReceiver(this);
	    registerReceiver(finishReceiver, filter);
		
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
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
		alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

		// 300 seconds, so the logout broadcast fires five minutes after this screen is paused.
		Calendar calendar = Calendar.getInstance();
		int LOGOUT_BACKGROUND_TIME = 300;
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, LOGOUT_BACKGROUND_TIME);
		alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), alarmIntent);
		Log.v("Second Activity","Alarm Scheduled");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning within the 300 seconds cancels the pending logout.
		if(alarmManager!= null){
			alarmManager.cancel(alarmIntent);
			Log.v("Second Activity","Scheduled Alarm Cancelled");
		}

	}

}
