/*
 * Validates a single airtime transfer on the confirmation screen and starts AirtimeTransferTask
 * when all checks pass. The checks run in order: sender phone, network, recipient, amount range,
 * then connection. Each failure shows one message and stops, and the parsed amount and connection
 * state are written back into the screen's fields.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmTransferAirtime;
import comm.creditswitch.ConnectionDetector;

public class ConfirmTransferAirtimeSubmitListener implements View.OnClickListener{
    final ConfirmTransferAirtime airtime;

    public ConfirmTransferAirtimeSubmitListener(ConfirmTransferAirtime airtime){
        this.airtime = airtime;
    }

    // set click listener
    @Override
    public void onClick(View view) {
        // An empty name becomes "nil" before any check, so it stays changed even when a later
        // check fails.
        if (airtime.name.equals("")) {
            airtime.name = "nil";
        }

        // check whether the mobile number field is empty
        if (airtime.phone.equals("")) {
            airtime.phoneNumberView.setError("Mobile number field is empty");
        } else {
            // check if a network has been selected
            if (airtime.network.equals("")) {
                Toast.makeText(airtime.getApplicationContext(),
                        "You didn't select a network", Toast.LENGTH_LONG).show();
            } else {
                // check whether recipient number is valid
                if (!airtime.recipient.matches("^[0-9]{11,11}$")) {
                    Toast.makeText(airtime.getApplicationContext(), "Invalid recipient number", Toast.LENGTH_LONG).show();
                } else {
                    // check whether amount is up to 50
                    try {
                        // A non-numeric amount becomes 0 and so gets the minimum message; 50 to
                        // 100000 inclusive is accepted.
                        airtime.status = Integer.parseInt(airtime.amount);
                    } catch (NumberFormatException e) {
                        airtime.status = 0;
                    }
                    if (airtime.status < 50) {
                        Toast.makeText(airtime.getApplicationContext(),
                                "Minimum amount is NGN 50", Toast.LENGTH_LONG).show();
                    } else {
                        // check if amount entered is greater than 100000
                        if (airtime.status > 100000) {
                            Toast.makeText(airtime.getApplicationContext(),
                                    "Maximum amount is NGN 100,000", Toast.LENGTH_LONG).show();
                        } else {
                            // check whether the device is connected to the internet
                            airtime.connectionDetector = new ConnectionDetector(airtime.getApplicationContext());
                            airtime.isConnected = airtime.connectionDetector.hasInternetConnection();
                            // The request is made only when a connection is present; otherwise an
                            // alert is shown and the screen stays open.
                            if (airtime.isConnected) {
                                new AirtimeTransferTask(airtime).execute();
                            } else {
                                airtime.showAlert(airtime, "No Internet Connection", "Check your internet connection.", false);
                            }
                        }
                    }
                }
            }
        }
    }
}
