/*
 * Click handler that refreshes ScheduleActivity's time text and then asks the activity to show its
 * managed dialog with id 0.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.ScheduleActivity;

public class ScheduleDialogListener implements View.OnClickListener {
	final ScheduleActivity thisActv;

	public ScheduleDialogListener(ScheduleActivity scheduleActivity) {
		this.thisActv = scheduleActivity;
	}

	@Override
	public void onClick(View view) {
		ScheduleActivity.refreshTimeText(thisActv);
		thisActv.showDialog(0);
	}
}
