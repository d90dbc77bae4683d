/*
 * Runs the airtime-transfer form: it inflates its layout into Home's frame_container, reads the
 * saved phone number and user type, and checks the connection. Button and spinner actions go to
 * listener objects built with this activity. Those objects read the public fields and the static
 * key getters. Choosing a contact comes back through onActivityResult and fills the recipient
 * field. showAlert is overridden so its OK button is handled by a listener tied to this screen.
 * Back saves a flag and returns to Home in a cleared task.
 */
package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AirtimeContactPickListener;
import unnamed.AirtimeQueryListener;
import unnamed.AirtimeHomeListener;
import unnamed.TransferAirtimeSubmitListener;
import unnamed.AirtimeDialogListener;

public class TransferAirtime extends Home {

	Button okButton, cancelButton;
	ConnectionDetector connectionDetector;
	Boolean isConnected = false;
	public int defaultFrequency = 3;
	/**
	 * Response key names, available to outside code only through the static getters.
	 */
	private static String successKey = "success"; 
	private static String balanceKey = "balance";
	private static String errorMsgKey = "error_msg";
	public String phoneText, amountText, namesText, networkText,
			recipientText, phoneNumber;
	public Spinner networkSpinner;

	public EditText amountField, recipientField, namesField;
	public int amount = 0;
	
	ImageView contactButton;
	public TextView phoneLabel;

	/**
	 * Static, so it is shared across instances and overwritten on each onCreate.
	 */
	private static String userType = "";

	public static String getUserType() {
		return userType;
	}

	public static String getSuccessKey() {
		return successKey;
	}

	public static String getBalanceKey() {
		return balanceKey;
	}

	public static String getErrorMsgKey() {
		return errorMsgKey;
	}

	private void initContactButton() {
		contactButton = (ImageView) findViewById(R.id.iv_choose_contact);
		contactButton.setOnClickListener(new AirtimeContactPickListener(this));
	}

	/**
	 * The dialog is built on the given context, but its OK handler gets this activity; it cannot
	 * be dismissed by back or an outside touch.
	 */
	@Override
	public void showAlert(final Context context, String title, String message,
			Boolean status) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				context);

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting OK Button
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("OK", new AirtimeDialogListener(this));

		// Showing Alert Message
		alertDialog.create().show();

	}

	/**
	 * requestCode is ignored, so any OK result is treated as a contact pick. The Uri's last
	 * segment is used as the Phone row _ID.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode) {
			Uri contactData = data.getData();
			String id = contactData.getLastPathSegment();
			Cursor c = getContentResolver().query(Phone.CONTENT_URI, null,
					Phone._ID + "=?", new String[] { id }, null);
			int contactNumberColumnIndex = c.getColumnIndex(Phone.NUMBER);

			// Fills the recipient only on exactly one match; the cursor is closed either way.
			if (c.getCount() == 1 && c.moveToFirst()) {
				String phoneNumber = c.getString(contactNumberColumnIndex);

				recipientField.setText(phoneNumber);
			}
			c.close();
		}
	}

	/**
	 * Sets balBool in detPref, then opens Home in a fresh cleared task and closes this screen.
	 */
	public void onBackPressed() {

		// Saving configuration states
		SharedPreferences appPrefs = getApplicationContext()
				.getSharedPreferences("detPref", MODE_PRIVATE);
		SharedPreferences.Editor appEditor = appPrefs.edit();
		appEditor.putBoolean("balBool", true);
		appEditor.commit();

		Intent gohome = new Intent(this, Home.class);
		gohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		gohome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		gohome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(gohome);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires super.onCreate to have set a content view containing frame_container.
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);

		// setting activity layout file
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.airtime_transfer, null, false);
		frameLayout.addView(v);

		phoneLabel = (TextView) findViewById(R.id.phone_number_holder);
		networkSpinner = (Spinner) findViewById(R.id.network_holder);
		networkSpinner
				.setOnItemSelectedListener(new MyOnItemSelectedListener());
		amountField = (EditText) findViewById(R.id.amount_holder);
		// detect contact list
		initContactButton();
		recipientField = (EditText) findViewById(R.id.recipient_holder);
		namesField = (EditText) findViewById(R.id.names_holder);

		okButton = (Button) findViewById(R.id.btn_ok);

		cancelButton = (Button) findViewById(R.id.btn_Cancel);

		// retrieve phone number from sharedPreference
		SharedPreferences prefs = this.getSharedPreferences("MyPrefsFile",
				MODE_PRIVATE);
		phoneNumber = prefs.getString("phone", null);
		// Exposed through getUserType, and null when "type" was never stored.
		userType = prefs.getString("type", null);
		// finish only schedules the close, so the label and listeners below are still set up.
		if (phoneNumber == null || phoneNumber.trim().equals("")) {
			Toast.makeText(getApplicationContext(),
					"Could not retrieve phone number", Toast.LENGTH_LONG)
					.show();
			finish();
		}
		phoneLabel.setText(phoneNumber);

		// detect internet connectivity
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		// Only alerts; setup goes on without a connection.
		if (isConnected == false) {
			showAlert(this, "No Internet Connection",
					"Check your internet connection.", false);
		}
		
		Button balanceButton = (Button) findViewById(R.id.balance);
		// Balance, cancel and OK each get a listener bound to this activity, which reads the form
		// fields when clicked.
		balanceButton.setOnClickListener(new AirtimeQueryListener(this));
		
		cancelButton.setOnClickListener(new AirtimeHomeListener(this));

		okButton.setOnClickListener(new TransferAirtimeSubmitListener(this));
	}
}
