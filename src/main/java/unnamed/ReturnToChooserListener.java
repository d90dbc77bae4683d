/*
 * Dialog button handler that opens ChooserActivity and finishes the ListViewTransfer screen, so
 * Back from the chooser does not return to the transfer history.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.ListViewTransfer;

public class ReturnToChooserListener implements DialogInterface.OnClickListener {
	final ListViewTransfer transfer;

	public ReturnToChooserListener(ListViewTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent nextScreen = new Intent(transfer, ChooserActivity.class);
		transfer.startActivity(nextScreen);
		transfer.finish();
	}
}
