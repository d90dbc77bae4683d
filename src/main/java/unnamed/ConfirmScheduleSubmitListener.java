/*
 * Validates a scheduled airtime transfer entered on the schedule confirmation screen and, if every
 * check passes, starts ScheduleTransferTask. Checks run in a fixed order: date, time of day,
 * sender phone, network, recipient length, frequency, then minimum and maximum amount. Only the
 * first failure is reported, as a toast. The listener writes back into the screen's fields the
 * message placeholder, the parsed amount in status, the frequency code and the connection state,
 * and the task later reads them.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmSchedule;
import comm.creditswitch.ConnectionDetector;

// set click listener
public class ConfirmScheduleSubmitListener implements View.OnClickListener{
    final ConfirmSchedule schedule;

    public ConfirmScheduleSubmitListener(ConfirmSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        // process date and time
        Boolean newDate = schedule.isDateTodayOrLater();
        Boolean today = schedule.isDateToday();
        Boolean todayLater = schedule.isTimeLater();

        // use a placeholder for an empty message
        if (schedule.message.equals("")){
            // This is set before any check, so the placeholder stays even if validation later
            // fails.
            schedule.message = "nil";
        }

        // check whether date is inputted after today
        if (!newDate) {
            Toast.makeText(schedule.getApplicationContext(),
                    "Invalid date", Toast.LENGTH_LONG).show();
        } else {
            // check whether time is inputted before now
            if (today && !todayLater) {
                Toast.makeText(schedule.getApplicationContext(),
                        "Invalid time! Please pick another time", Toast.LENGTH_LONG).show();
            } else {
                // check whether phone number is retrieved
                if (schedule.phone.equals("")){
                    Toast.makeText(schedule.getApplicationContext(),
                            "Your phone number couldn't be retrieved",
                            Toast.LENGTH_LONG).show();
                } else {
                    // check if network has been selected
                    if (schedule.network.equals("")){
                        Toast.makeText(schedule.getApplicationContext(),
                                "You didn't select a network",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // check whether recipient number is valid
                        if (schedule.recipient.length() != 11) {
                            Toast.makeText(schedule.getApplicationContext(),
                                    "Enter a valid Nigerian number",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // check the frequency entered
                            if (schedule.frequency.equals("")){
                                Toast.makeText(schedule.getApplicationContext(),
                                        "Invalid frequency", Toast.LENGTH_LONG).show();
                            } else {
                                // check whether amount is up to 50
                                try {
                                    // An amount that is not a whole number, such as "50.5" or "",
                                    // becomes 0 and then fails the minimum check.
                                    schedule.status = Integer.parseInt(schedule.amount);
                                } catch (NumberFormatException e) {
                                    schedule.status = 0;
                                }
                                if (schedule.status < 50) {
                                    Toast.makeText(schedule.getApplicationContext(),
                                            "Minimum amount is NGN 50", Toast.LENGTH_LONG).show();
                                } else {
                                    // check if amount entered is greater than 100000
                                    if (schedule.status > 100000) {
                                        Toast.makeText(schedule.getApplicationContext(),
                                                "Maximum amount is NGN 100,000", Toast.LENGTH_LONG).show();
                                    } else {
                                        // convert frequency into number for the server
                                        if (schedule.frequency.equals("Once")){
                                            schedule.frequency = "0";
                                        } else if (schedule.frequency.equals("Daily")) {
                                                schedule.frequency = "1";
                                        } else if (schedule.frequency.equals("Weekly")){
                                                schedule.frequency = "2";
                                        } else if (schedule.frequency.equals("Monthly")){
                                                schedule.frequency = "3";
                                        } else if (schedule.frequency.equals("Yearly")){
                                                schedule.frequency = "4";
                                        }

                                        // check whether device is connected to the internet
                                        schedule.connectionDetector = new ConnectionDetector(schedule.getApplicationContext());
                                        // Connectivity is tested last, only after every field
                                        // check passes; without a connection an alert is shown and
                                        // no request is made.
                                        schedule.isConnected = schedule.connectionDetector.hasInternetConnection();
                                        if (schedule.isConnected) {
                                            // request transfer
                                            new ScheduleTransferTask(schedule).execute();
                                        } else {
                                            schedule.showAlert(schedule, "No Internet Connection",
                                                    "Check your internet connection.", false);
                                        }
                                    }
                                }

                            }

                        }

                    }

                }

            }

        }

    }
}
