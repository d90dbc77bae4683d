/*
 * Click handler on the airtime confirmation screen that opens TransferAirtime and finishes the
 * confirmation screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ConfirmTransferAirtime;
import comm.creditswitch.TransferAirtime;

public class OpenTransferAirtimeListener implements View.OnClickListener{
    final ConfirmTransferAirtime airtime;

    public OpenTransferAirtimeListener(ConfirmTransferAirtime airtime){
        this.airtime = airtime;
    }

    @Override
    public void onClick(View view) {
        Intent backToTransfer = new Intent(airtime, TransferAirtime.class);
        airtime.startActivity(backToTransfer);
        // Finishing after the start takes the confirmation screen off the back stack, so back does
        // not return to it.
        airtime.finish();
    }
}
