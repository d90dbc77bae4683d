/*
 * Entry screen where the user picks one of two login paths, shown as two images with click
 * listeners. onCreate first reads push-related extras from the launching intent and, when a
 * message is present, forwards it to TransactionDialog. It then configures the push client and
 * notification settings before wiring the two images. Back press asks for confirmation and leaves
 * exiting to ChooserExitClickListener.
 */
package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ChooserAgentLoginClickListener;
import unnamed.ChooserExitClickListener;
import unnamed.ChooserLoginClickListener;
import unnamed.NotificationSettings;
import unnamed.PushManager;

public class ChooserActivity extends Activity {

	TextView indMsgView;
	TextView agentMsgView;
	private PushManager pushClient;
	/**
	 * Stays empty unless the launching intent has a pushPage extra; onCreate copies it here and,
	 * in the msg branch, forwards it to TransactionDialog.
	 */
	public String pushPage = "";
	// Push service credentials
	String senderId = "YOUR_SENDER_ID";
	String appToken = "YOUR_APP_TOKEN";
	String accessKey = "YOUR_ACCESS_KEY";
	
	
	@Override
    public void onBackPressed() {
	            // The "no" button has a null listener, so it only dismisses the dialog; leaving is
	            // handled by the listener on "yes".
	            new AlertDialog.Builder(this)
	                .setTitle("Confirm?")
	                .setMessage("Are you sure you want to exit the application?")

	                .setNegativeButton(android.R.string.no, null)
	                .setPositiveButton(android.R.string.yes, new ChooserExitClickListener(this))
	                .create().show();

	        }

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Get message from intent
		Intent pushInt = this.getIntent();
		if(pushInt.hasExtra("pushPage")){
			pushPage = pushInt.getStringExtra("pushPage");
		}
		
		// Only one branch runs, and a msg extra wins over loadurl; every branch sets the same
		// layout, so the views looked up at the end of onCreate exist in each case.
		if(pushInt.hasExtra("msg")){
			setContentView(R.layout.activity_main2);
			
			Intent intent = new Intent(getApplicationContext(), TransactionDialog.class);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.putExtra("pushmsg", pushInt.getStringExtra("msg"));
	        if(pushInt.hasExtra("title")){
	        	intent.putExtra("pushtitle", pushInt.getStringExtra("title"));
	        } else {
	        	// Without a title extra the dialog still gets a title, "Information".
	        	intent.putExtra("pushtitle", "Information");
	        }
	        if(pushInt.hasExtra("url")){
	        	intent.putExtra("pushurl", pushInt.getStringExtra("url"));
	        }
	        if(pushInt.hasExtra("pushPage")){
				intent.putExtra("pushPage", pushPage);
			}
	        startActivity(intent);
			
		} else if(pushInt.hasExtra("loadurl")){
			setContentView(R.layout.activity_main2);
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
			startActivity(i);
		} else {
			setContentView(R.layout.activity_main2);
		}
		
		// The client is configured with initialize before any of the register, version and
		// permission calls below.
		pushClient = new PushManager(this);
		pushClient.setLoggingEnabled(true);
		pushClient.initialize(senderId, appToken, accessKey);

    	if (!pushClient.isRegistered()) {    		    		
    		pushClient.register(); // Register device
    	}
    	// On a version change the device is registered again even if it was registered just above,
    	// so register can run twice in one onCreate.
    	if (pushClient.isAppVersionChanged()) {    		
    		pushClient.register();    		
    		pushClient.onUpdate();
    	}
    	
    	pushClient.checkPermissions();
    	if (!pushClient.checkPlayServices()) {
			pushClient.setLoggingEnabled(true); // if Google Play is not installed on device
		}
    	NotificationSettings settings = new NotificationSettings(getApplicationContext());
    	settings.setIcon(R.drawable.icon);
    	settings.setTicker("SampleWallet");
		settings.setLayoutId(1);
		settings.setVibratePattern(new long[]{100, 200, 100, 300});
		settings.setLightTimes(2000, 1000);
		settings.setTitleViewId(-1);
		settings.setSoundEnabled(true);
		settings.setQuietHours(23, 0, 6, 0);

		ImageView agent = (ImageView) findViewById(R.id.agent);
		ImageView ind = (ImageView) findViewById(R.id.ind);
		indMsgView = (TextView)findViewById(R.id.indMsg);
		agentMsgView = (TextView)findViewById(R.id.agentMsg);
		
		agent.setOnClickListener(new ChooserAgentLoginClickListener(this));
		ind.setOnClickListener(new ChooserLoginClickListener(this));	
	}
	
}
