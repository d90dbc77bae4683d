/*
 * Click handler that builds and runs a new TransferAirtimeBalanceTask on every press, because an
 * AsyncTask instance can execute only once.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.TransferAirtime;

public class AirtimeQueryListener implements View.OnClickListener {
	final TransferAirtime thisActv;

	public AirtimeQueryListener(TransferAirtime transferAirtime) {
		this.thisActv = transferAirtime;
	}

	@Override
	public void onClick(View _view) {
		new TransferAirtimeBalanceTask(thisActv).execute();
	}

}
