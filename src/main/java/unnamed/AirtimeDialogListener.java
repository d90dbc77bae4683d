/*
 * Dialog button handler for the airtime transfer screen. Whichever button was pressed, it opens
 * ChooserActivity and finishes TransferAirtime, so that screen leaves the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.TransferAirtime;

public class AirtimeDialogListener implements DialogInterface.OnClickListener {
	final TransferAirtime thisActv;

	public AirtimeDialogListener(TransferAirtime transferAirtime) {
		this.thisActv = transferAirtime;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent dialogIntent = new Intent(thisActv, ChooserActivity.class);
		thisActv.startActivity(dialogIntent);
		thisActv.finish();
	}

}
