/*
 * Click handler that leaves the Webpay confirmation screen for FundAccount and finishes the
 * confirmation screen so it is not kept on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ConfirmFundAccountWebpay;
import comm.creditswitch.FundAccount;

public class ConfirmFundAccountWebpayFundListener implements View.OnClickListener {

    final ConfirmFundAccountWebpay webpay;

    public ConfirmFundAccountWebpayFundListener(ConfirmFundAccountWebpay webpay){
        this.webpay = webpay;
    }

    //Going back to FundAccount
    @Override
    public void onClick(View v) {
        Intent toFundWebpay = new Intent(webpay, FundAccount.class);
        webpay.startActivity(toFundWebpay);
        webpay.finish();
    }
}
