/*
 * Validates the airtime transfer form. When every check passes, it opens ConfirmTransferAirtime
 * with the values as string extras and clears the amount, recipient and name fields. Trimmed
 * inputs are first copied into public fields on TransferAirtime. The checks then stop at the first
 * failure, reported by toast or field error.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmTransferAirtime;
import comm.creditswitch.TransferAirtime;

public class TransferAirtimeSubmitListener implements View.OnClickListener {
	final TransferAirtime thisActv;

	public TransferAirtimeSubmitListener(TransferAirtime transferAirtime) {
		this.thisActv = transferAirtime;
	}

	@Override
	public void onClick(View _view) {
		thisActv.phoneText = thisActv.phoneLabel.getText().toString()
				.trim();
		thisActv.networkText = thisActv.networkSpinner.getSelectedItem()
				.toString().trim();
		thisActv.recipientText = thisActv.recipientField.getText()
				.toString().trim();
		// Stripping non-digits and swapping a leading 234 for 0 turns "234-803-123-4567" into
		// "08031234567". That is 11 characters, the only length accepted below.
		thisActv.recipientText = thisActv.recipientText.replaceAll("\\D", "");
		if (thisActv.recipientText.startsWith("234"))
			thisActv.recipientText = "0"
					+ thisActv.recipientText.substring(3);
		thisActv.amountText = thisActv.amountField.getText().toString()
				.trim();
		thisActv.namesText = thisActv.namesField.getText().toString()
				.trim();
		// A blank name is sent as "nil" rather than as an empty extra.
		if (thisActv.namesText.equals(""))
			thisActv.namesText = "nil";
		// Confirms that fields are not empty
		if (thisActv.phoneText.equals("")) {
			thisActv.phoneLabel
					.setError("Your phone number could not be retrieved. Please log out.");
		} else if (thisActv.networkText.equals("")
				|| thisActv.networkText.equals("Select Network")) {
			Toast.makeText(thisActv.getApplicationContext(),
					"Select a network", Toast.LENGTH_LONG).show();
		} else if (thisActv.recipientText.length() != 11) {
			Toast.makeText(thisActv.getApplicationContext(),
					"Enter a valid Nigerian mobile number", Toast.LENGTH_LONG)
					.show();
		} else if (thisActv.amountText.equals("")) {
			thisActv.amountField.setError("Enter an amount");
		} else {
			try {
				// The amount is parsed from the field again. Non-integer text such as "1,000"
				// becomes 0 and fails the 50 minimum, while 100000 itself is still allowed.
				thisActv.amount = Integer.parseInt(thisActv.amountField.getText()
						.toString().trim());
			} catch (NumberFormatException e) {
				thisActv.amount = 0;
			}
			if (thisActv.amount < 50) {
				thisActv.amountField.setError("Minimum amount is NGN 50");
			} else if (thisActv.amount > 100000) {
				thisActv.amountField
						.setError("Maximum amount is NGN 100,000");
			} else {
				Intent subTransfer = new Intent(thisActv,
						ConfirmTransferAirtime.class);
				subTransfer.putExtra("phone", thisActv.phoneText);
				subTransfer.putExtra("network", thisActv.networkText);
				// ConfirmTransferAirtime receives the trimmed string amountText, not the parsed
				// amount.
				subTransfer.putExtra("amount", thisActv.amountText);
				subTransfer.putExtra("recipient", thisActv.recipientText);
				subTransfer.putExtra("name", thisActv.namesText);
				thisActv.startActivity(subTransfer);
				thisActv.amountField.setText("");
				thisActv.recipientField.setText("");
				thisActv.namesField.setText("");
			}
		}
	}

}
