/*
 * Date picker callback that passes the chosen date to refreshDateText with the month shifted up by
 * one. The picker counts January as 0, so March arrives as 2 and is passed as 3.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import comm.creditswitch.ScheduleActivity;

public class ScheduleDateListener implements DatePickerDialog.OnDateSetListener {
	final ScheduleActivity thisActv;

	public ScheduleDateListener(ScheduleActivity scheduleActivity) {
		this.thisActv = scheduleActivity;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		ScheduleActivity.refreshDateText(thisActv, year, month + 1, day);
	}

}
