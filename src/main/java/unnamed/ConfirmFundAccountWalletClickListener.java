/*
 * Click handler that sends the user from the fund-account confirmation screen to WalletWebView
 * once a connection exists and the payment setup is in place. It builds a new ConnectionDetector
 * on every click and stores the result in isConnected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ConfirmFundAccount;
import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.WalletWebView;

public class ConfirmFundAccountWalletClickListener implements View.OnClickListener {

    final ConfirmFundAccount account;

    public ConfirmFundAccountWalletClickListener(ConfirmFundAccount account){
        this.account = account;
    }

    //Going to the WalletWebView
    @Override
    public void onClick(View view) {
        //Check Internet Status
        account.connectionDetector = new ConnectionDetector(account.getApplicationContext());
        account.isConnected = account.connectionDetector.isConnected();
        // When there is no connection the screen stays open and showAlert shows a message instead.
        if(account.isConnected){
            //Go to WalletWebView

            //Check values
            if(!account.transactionId.equals("") && !account.cswId.equals("")
                    && !"0".equals(account.currency) && !"0".equals(account.merchantId)){
                // Reached only when transactionId and cswId are non-empty and currency and
                // merchantId differ from "0". If any of these checks fails, the click does nothing
                // and shows nothing.
                Intent toWeb = new Intent(account, WalletWebView.class);

                toWeb.putExtra("names", account.namesValue);
                toWeb.putExtra("amount", account.amountValue);
                toWeb.putExtra("tranxid", account.transactionId);
                toWeb.putExtra("custid", account.cswId);
                toWeb.putExtra("phone", account.phoneValue);
                toWeb.putExtra("type", account.userType);
                // merchantId and currency are set by ConfirmFundAccountTask from the merchant
                // id and currency keys of the server reply.
                toWeb.putExtra("mertid", account.merchantId);
                toWeb.putExtra("curr", account.currency);
                account.startActivity(toWeb);
                // Finishing keeps the confirmation screen off the back stack behind the web view.
                account.finish();
            }


        }else{
            //Dialog
            account.showAlert(account,"No Internet Connection",
                    "Check your internet connection.", false);
        }

    }
}
