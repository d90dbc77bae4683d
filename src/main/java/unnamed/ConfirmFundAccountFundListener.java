/*
 * Click handler that leaves the fund-account confirmation screen for FundAccount and finishes the
 * confirmation screen so it is not kept on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ConfirmFundAccount;
import comm.creditswitch.FundAccount;

public class ConfirmFundAccountFundListener implements View.OnClickListener {

    final ConfirmFundAccount account;

    public ConfirmFundAccountFundListener(ConfirmFundAccount account){
        this.account = account;
    }

    //Going back to FundAccount
    @Override
    public void onClick(View view) {
        Intent toFund = new Intent(account, FundAccount.class);
        account.startActivity(toFund);
        account.finish();
    }
}
