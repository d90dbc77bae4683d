/*
 * Time picker callback that passes the chosen hour and minute to ScheduleActivity's static setters
 * and then refreshes the displayed time. The setters must run before the refresh for the new time
 * to show.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import comm.creditswitch.ScheduleActivity;

public class ScheduleTimeListener implements TimePickerDialog.OnTimeSetListener {
	final ScheduleActivity thisActv;

	public ScheduleTimeListener(ScheduleActivity scheduleActivity) {
		this.thisActv = scheduleActivity;
	}

	@Override
	public void onTimeSet(TimePicker picker, int hour, int minute) {
		ScheduleActivity.setHour(hour);
		ScheduleActivity.setMinute(minute);
		ScheduleActivity.refreshTimeText(thisActv);

	}

}
