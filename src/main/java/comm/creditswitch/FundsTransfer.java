package comm.creditswitch;

import android.app.Activity;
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

import unnamed.FundsTransferClickListener;
import unnamed.FundsTransferContactListener;
import unnamed.FundsTransferStartListener;

/**
 * Wallet-to-wallet transfer form, hosted inside Home's frame_container. The transfer button goes
 * through FundsTransferClickListener to ConfirmFundsTransfer.
 */
public class FundsTransfer extends Home {

	private static String userType = "";
	private static String successKey = "success";
	private static String balanceKey = "balance";
	private static String errorKey = "error_msg";

	public TextView phoneHolder;
	public EditText recipientField, amountField, messageField;
	public Spinner commissionSpinner;
	ImageView contactButton;
	Button transferButton, balanceButton;
	// phone number from shared preferences
	public String phone;
	/**
	 * Filled by FundsTransferClickListener: userPhone the sender, referenceCode the recipient,
	 * recipientCode the amount text, selectedCommission the amount as a number, noteText the
	 * commission and selectedAmount the message.
	 */
	public String userPhone, referenceCode, recipientCode, noteText, selectedAmount;
	public int selectedCommission;
	/**
	 * Request code of the contact picker.
	 */
	public int maxRetries = 3;

	public static String getUserType() {
		return userType;
	}

	public static String getSuccessKey() {
		return successKey;
	}

	public static String getBalanceKey() {
		return balanceKey;
	}

	public static String getErrorKey() {
		return errorKey;
	}

	/**
	 * Fills the recipient field with the picked contact's number when exactly one phone row
	 * matches.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == maxRetries && Activity.RESULT_OK == resultCode) {
			Uri contactData = data.getData();
			String id = contactData.getLastPathSegment();
			Cursor c = getContentResolver().query(Phone.CONTENT_URI, null,
					Phone._ID + "=?", new String[] { id }, null);
			int contactNumberColumnIndex = c.getColumnIndex(Phone.NUMBER);

			if (c.getCount() == 1 && c.moveToFirst()) {
				recipientField.setText(c.getString(contactNumberColumnIndex));
			}
			c.close();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.funds_transfer, null, false);
		frameLayout.addView(v);

		phoneHolder = (TextView) findViewById(R.id.phone_number_holder);
		recipientField = (EditText) findViewById(R.id.recipient_holder);
		amountField = (EditText) findViewById(R.id.amount_holder);
		commissionSpinner = (Spinner) findViewById(R.id.commission);
		messageField = (EditText) findViewById(R.id.message);
		contactButton = (ImageView) findViewById(R.id.iv_choose_contact);
		transferButton = (Button) findViewById(R.id.btn_transfer);
		balanceButton = (Button) findViewById(R.id.balance);

		// retrieve phone number and user type from sharedPreference
		SharedPreferences prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		phone = prefs.getString("phone", null);
		userType = prefs.getString("type", null);
		phoneHolder.setText(phone);

		contactButton.setOnClickListener(new FundsTransferContactListener(this));
		balanceButton.setOnClickListener(new FundsTransferStartListener(this));
		transferButton.setOnClickListener(new FundsTransferClickListener(this));
	}
}
