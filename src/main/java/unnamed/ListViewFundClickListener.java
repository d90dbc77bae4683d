/*
 * Dialog handler for ListViewFund that opens ChooserActivity and finishes ListViewFund. The
 * clicked position plays no part, so every button behaves alike.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.ListViewFund;

public class ListViewFundClickListener implements DialogInterface.OnClickListener{
	final ListViewFund fund;
	public ListViewFundClickListener(ListViewFund fund){
		this.fund = fund;
	}
	@Override
	public void onClick(final DialogInterface dialog,
			final int position) {
		Intent intent = new Intent(fund, ChooserActivity.class);
		fund.startActivity(intent);
		fund.finish();
	}
}
