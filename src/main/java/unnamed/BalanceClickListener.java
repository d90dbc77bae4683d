/*
 * Click handler that creates and executes a fresh ScheduleActivityBalanceTask for each press,
 * since one AsyncTask instance cannot run twice.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.ScheduleActivity;

public class BalanceClickListener implements View.OnClickListener {
	final ScheduleActivity thisActv;

	public BalanceClickListener(ScheduleActivity scheduleActivity) {
		this.thisActv = scheduleActivity;
	}

	@Override
	public void onClick(View _view) {
		new ScheduleActivityBalanceTask(thisActv).execute();
	}

}
