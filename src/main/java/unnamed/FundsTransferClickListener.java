/*
 * Validates the funds-transfer form when its button is clicked. If every check passes, it opens
 * ConfirmFundsTransfer with the entries as extras and clears the inputs. Input values are first
 * copied into public fields of the FundsTransfer activity. The checks then run in a fixed order,
 * and only the first failing one shows a message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmFundsTransfer;
import comm.creditswitch.FundsTransfer;

public class FundsTransferClickListener implements View.OnClickListener{
	final FundsTransfer transfer;
	public FundsTransferClickListener(FundsTransfer transfer){
		this.transfer = transfer;
	}
	@Override
	public void onClick(View v) {
		transfer.userPhone = transfer.phoneHolder.getText().toString().trim();
        transfer.referenceCode = transfer.recipientField.getText().toString().trim();
        transfer.selectedAmount = transfer.messageField.getText().toString().trim();
        // Normalizes the recipientField text, held in referenceCode, to +234 form. For example,
        // 0803 123 4567 loses its spaces and its leading 0 and becomes +2348031234567, and
        // 2348031234567 gains a leading plus. Any other start, such as +234, is kept as typed.
        if (transfer.referenceCode.startsWith("0")) {
			transfer.referenceCode = transfer.referenceCode.replaceAll("\\D", "");
			transfer.referenceCode = "+234"+transfer.referenceCode.substring(1);
		} else if (transfer.referenceCode.startsWith("234")) {
			transfer.referenceCode = transfer.referenceCode.replaceAll("\\D", "");
			transfer.referenceCode = "+"+transfer.referenceCode;
		}
        // recipientCode takes the amountField text, and noteText takes the spinner's selected
        // item.
        transfer.recipientCode = transfer.amountField.getText().toString().trim();
        transfer.noteText = transfer.commissionSpinner.getSelectedItem().toString().trim();
        // An empty message is sent as nil rather than as an empty string.
        if (transfer.selectedAmount.equals("")) {
			transfer.selectedAmount = "nil";
		}
        if (transfer.userPhone.equals("")) {
			Toast toast = Toast.makeText(transfer.getApplicationContext(), "Your phone number could not be retrieved. Please log out.", Toast.LENGTH_LONG);
			toast.show();
			// Without the user's phone the screen is closed instead of letting the user retry.
			transfer.finish();
		} else if (transfer.noteText.equals("")||transfer.noteText.equals("Select Commission")) {
			Toast toast = Toast.makeText(transfer.getApplicationContext(), "Select a Commission", Toast.LENGTH_LONG);
			toast.show();
		} else if (transfer.referenceCode.length() != 14) {
			Toast toast = Toast.makeText(transfer.getApplicationContext(), "Enter a valid Nigerian mobile number ", Toast.LENGTH_LONG);
			toast.show();
		} else if (transfer.recipientCode.equals("")) {
			transfer.amountField.setError("Enter an amount");
			Toast toast = Toast.makeText(transfer.getApplicationContext(), "Enter an amount", Toast.LENGTH_LONG);
			toast.show();
		} else if ((transfer.selectedCommission = ConfirmTransferListener.amountOf(transfer.recipientCode)) < 50){
			transfer.amountField.setError("Minimum amount is NGN 50");
			Toast toast = Toast.makeText(transfer.getApplicationContext(), "Minimum amount is \u00e2\u201a\u00a650", Toast.LENGTH_LONG);
			toast.show();
		} else if (transfer.selectedCommission > 100000){
			transfer.amountField.setError("Maximum amount is NGN 100,000");
			Toast toast = Toast.makeText(transfer.getApplicationContext(), "Maximum amount is \u00e2\u201a\u00a6100,000", Toast.LENGTH_LONG);
			toast.show();
		} else{
			Intent detailIntent = new Intent(transfer,ConfirmFundsTransfer.class); 
		    detailIntent.putExtra("phone",transfer.userPhone);
		    detailIntent.putExtra("commission",transfer.noteText);
		    detailIntent.putExtra("amount", transfer.recipientCode);
		    detailIntent.putExtra("recipient",transfer.referenceCode);
		    detailIntent.putExtra("msg",transfer.selectedAmount);
			transfer.startActivity(detailIntent);
			transfer.amountField.setText("");
			transfer.recipientField.setText("");
			transfer.commissionSpinner.setTag("");
			transfer.messageField.setText("");
		}
	}
}
