/*
 * Click handler on the schedule confirmation screen that opens ScheduleActivity and finishes the
 * confirmation screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ConfirmSchedule;
import comm.creditswitch.ScheduleActivity;

public class OpenScheduleListener implements View.OnClickListener{
    final ConfirmSchedule schedule;

    public OpenScheduleListener(ConfirmSchedule schedule){
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        Intent openSchedule = new Intent(schedule, ScheduleActivity.class);
        schedule.startActivity(openSchedule);
        // Finishing after the start takes the confirmation screen off the back stack, so back does
        // not return to it.
        schedule.finish();
    }
}
