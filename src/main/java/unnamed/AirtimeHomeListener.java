/*
 * Click handler that leaves the airtime transfer screen for Home. It finishes TransferAirtime
 * after starting Home, so Back from Home does not return to the form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.Home;
import comm.creditswitch.TransferAirtime;

public class AirtimeHomeListener implements View.OnClickListener {
	final TransferAirtime thisActv;

	public AirtimeHomeListener(TransferAirtime transferAirtime) {
		this.thisActv = transferAirtime;
	}

	@Override
	public void onClick(View _view) {
		Intent i = new Intent(thisActv, Home.class);
		thisActv.startActivity(i);
		thisActv.finish();
	}

}
