/*
 * Click handler that opens the system picker over phone-number contacts for ScheduleActivity.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import comm.creditswitch.ScheduleActivity;

public class ContactPickListener implements View.OnClickListener {
	final ScheduleActivity thisActv;

	public ContactPickListener(ScheduleActivity scheduleActivity) {
		this.thisActv = scheduleActivity;
	}

	@Override
	public void onClick(View _view) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		// The picked contact comes back through the activity's onActivityResult, tagged with the
		// request code held in defaultFrequency.
		thisActv.startActivityForResult(intent, thisActv.defaultFrequency);
	}

}
