/*
 * Click handler that leaves the schedule screen for Home. It finishes ScheduleActivity after
 * starting Home, so Back from Home does not return to the form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.Home;
import comm.creditswitch.ScheduleActivity;

public class ScheduleHomeListener implements View.OnClickListener {
	final ScheduleActivity thisActv;

	public ScheduleHomeListener(ScheduleActivity scheduleActivity) {
		this.thisActv = scheduleActivity;
	}

	@Override
	public void onClick(View _view) {
		Intent i = new Intent(thisActv, Home.class);
		thisActv.startActivity(i);
		thisActv.finish();
	}

}
