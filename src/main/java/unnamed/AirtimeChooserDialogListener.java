/*
 * Dialog button handler that replaces the airtime confirmation screen with the chooser screen,
 * whichever button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.ConfirmTransferAirtime;

public class AirtimeChooserDialogListener implements DialogInterface.OnClickListener{
    final ConfirmTransferAirtime airtime;

    public AirtimeChooserDialogListener(ConfirmTransferAirtime airtime){
        this.airtime = airtime;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent switchToChooser = new Intent(airtime, ChooserActivity.class);
        airtime.startActivity(switchToChooser);
        // Finishing after starting the chooser takes the confirmation screen off the back stack,
        // so back does not return to it.
        airtime.finish();
    }
}
