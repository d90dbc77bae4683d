/*
 * Dialog button handler on the Webpay confirmation screen that returns to ChooserActivity whatever
 * button was pressed, then finishes the current screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.ConfirmFundAccountWebpay;

public class ConfirmFundAccountWebpayChooserListener implements DialogInterface.OnClickListener {

    final ConfirmFundAccountWebpay webpay;

    public ConfirmFundAccountWebpayChooserListener(ConfirmFundAccountWebpay webpay){
        this.webpay = webpay;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        //Go back to the chooser screen
        Intent dashboardWebpay = new Intent(webpay, ChooserActivity.class);
        webpay.startActivity(dashboardWebpay);
        // Finishing removes the confirmation screen, so Back from the chooser does not land on it.
        webpay.finish();
    }
}
