/*
 * Dialog button handler on the schedule confirmation screen that opens Login and finishes the
 * schedule screen, whichever button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ConfirmSchedule;
import comm.creditswitch.Login;

// open login activity when the dialog button is clicked
public class ScheduleLoginListener implements DialogInterface.OnClickListener{
    final ConfirmSchedule schedule;

    public ScheduleLoginListener(ConfirmSchedule schedule){
        this.schedule = schedule;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent switchToLogin = new Intent(schedule, Login.class);
        schedule.startActivity(switchToLogin);
        // Finishing after the start takes the schedule screen off the back stack, so back does not
        // return to it.
        schedule.finish();
    }
}
