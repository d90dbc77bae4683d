/*
 * Validates the schedule form on ScheduleActivity. When all checks pass, it opens ConfirmSchedule
 * with the values as string extras and clears the amount, recipient and message fields. Trimmed
 * inputs are first copied into the activity's public fields, and the recipient is normalised to a
 * local number. The checks then stop at the first failure, reported by toast or field error.
 * Finally the amount text is parsed again to enforce a range of 50 to 100,000.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmSchedule;
import comm.creditswitch.ScheduleActivity;

public class ScheduleActivitySubmitListener implements View.OnClickListener {
	final ScheduleActivity thisActv;

	public ScheduleActivitySubmitListener(ScheduleActivity scheduleActivity) {
		this.thisActv = scheduleActivity;
	}

	@Override
	public void onClick(View _view) {
		thisActv.dateValue = thisActv.dateField.getText().toString()
				.trim();
		thisActv.networkValue = thisActv.networkSpinner
				.getSelectedItem().toString().trim();
		thisActv.amountValue = thisActv.amountField.getText().toString()
				.trim();
		thisActv.messageValue = thisActv.messageField.getText().toString()
				.trim();
		thisActv.frequencyValue = thisActv.frequencySpinner.getSelectedItem()
				.toString().trim();
		thisActv.timeValue = thisActv.timeField.getText().toString()
				.trim();
		thisActv.recipientValue = thisActv.recipientField.getText()
				.toString().trim();
		// Dropping every non-digit and rewriting a 234 prefix as 0 turns "+234 803-123-4567" into
		// "2348031234567" and then into "08031234567". That is the 11 digits the length check
		// below requires.
		thisActv.recipientValue = thisActv.recipientValue.replaceAll("\\D",
				"");
		if (thisActv.recipientValue.startsWith("234"))
			thisActv.recipientValue = "0"
					+ thisActv.recipientValue.substring(3);

		// An empty message is sent as the literal "nil", so the extra is never empty.
		if (thisActv.messageValue.equals(""))
			thisActv.messageValue = "nil";
		// Confirms that fields are not empty
		if (thisActv.phoneNumber.equals("")) {
			thisActv.errorView
					.setError("Your phone number could not be retrieved. Please log out.");
		} else if (thisActv.networkValue.equals("")
				|| thisActv.networkValue.equals("Select Network")) {
			Toast.makeText(thisActv.getApplicationContext(),
					"Select a network", Toast.LENGTH_LONG).show();
		} else if (thisActv.dateValue.equals("")) {
			Toast.makeText(thisActv.getApplicationContext(), "Pick a date",
					Toast.LENGTH_LONG).show();
		} else if (thisActv.recipientValue.length() != 11) {
			Toast.makeText(thisActv.getApplicationContext(),
					"Enter a valid Nigerian mobile number ",
					Toast.LENGTH_LONG).show();
		} else if (thisActv.amountValue.equals("")) {
			thisActv.amountField.setError("Enter an amount");
		} else if (thisActv.timeValue.equals("")) {
			Toast.makeText(thisActv.getApplicationContext(), "Select an hour",
					Toast.LENGTH_LONG).show();
		} else if (thisActv.frequencyValue.equals("")
				|| thisActv.frequencyValue.equals("Select Frequency")) {
			Toast.makeText(thisActv.getApplicationContext(),
					"Select a frequency", Toast.LENGTH_LONG).show();
		} else {
			try {
				// The amount is parsed from the field again, not from amountValue. Text that is
				// not an integer, such as "50.5", becomes 0 and is then reported as below the
				// minimum.
				thisActv.amount = Integer.parseInt(thisActv.amountField
						.getText().toString().trim());
			} catch (NumberFormatException e) {
				thisActv.amount = 0;
			}
			if (thisActv.amount < 50) {

				thisActv.amountField.setError("Minimum amount is NGN 50");
			} else if (thisActv.amount > 100000) {

				thisActv.amountField.setError("Maximum amount is NGN 100,000");
			} else {
				Intent subTransfer = new Intent(thisActv,
						ConfirmSchedule.class);
				subTransfer.putExtra("phone", thisActv.phoneNumber);
				subTransfer.putExtra("network", thisActv.networkValue);
				// The trimmed string amountValue is passed on, not the parsed int. For a validated
				// entry both name the same number.
				subTransfer.putExtra("amount", thisActv.amountValue);
				subTransfer.putExtra("recipient", thisActv.recipientValue);
				subTransfer.putExtra("msg", thisActv.messageValue);
				subTransfer.putExtra("date", thisActv.dateValue);
				subTransfer.putExtra("time", thisActv.timeValue);
				subTransfer.putExtra("freq", thisActv.frequencyValue);
				thisActv.startActivity(subTransfer);
				// Only amount, recipient and message are cleared. Date, time, network and
				// frequency keep their values for the next schedule.
				thisActv.amountField.setText("");
				thisActv.recipientField.setText("");
				thisActv.messageField.setText("");
			}
		}
	}

}
