package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import comm.creditswitch.TransferAirtime;

public class AirtimeContactPickListener implements View.OnClickListener {
	final TransferAirtime thisActv;

	public AirtimeContactPickListener(TransferAirtime transferAirtime) {
		this.thisActv = transferAirtime;
	}

	@Override
	public void onClick(View _view) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		// Opens the phone-number contact picker. The chosen contact returns to onActivityResult
		// under request code defaultFrequency.
		thisActv.startActivityForResult(intent, thisActv.defaultFrequency);
	}

}
