/*
 * Click handler that opens WalletWebViewWebpay from the Webpay confirmation screen once a
 * connection exists and the setup fields from ConfirmFundAccountWebpayTask are filled. It
 * assembles the notify URL from four parts and hands every payment value to the web view as
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ConfirmFundAccountWebpay;
import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.WalletWebViewWebpay;

public class ConfirmFundAccountWebpayWalletClickListener implements View.OnClickListener {

    final ConfirmFundAccountWebpay webpay;

    public ConfirmFundAccountWebpayWalletClickListener(ConfirmFundAccountWebpay webpay){
        this.webpay = webpay;
    }

    //Going to the WalletWebViewWebpay
    @Override
    public void onClick(View v) {
        //Check Internet Status
        webpay.connectionDetector = new ConnectionDetector(webpay.getApplicationContext());
        webpay.isConnected = webpay.connectionDetector.isConnected();
        // isConnected is refreshed on each click. When it is false the screen stays open and an
        // alert is shown.
        if(webpay.isConnected){
            //Go to WalletWebViewWebpay

            //Check values
            if(!webpay.transactionId.equals("") && !webpay.cswId.equals("")
                    && !"0".equals(webpay.currency) && !"0".equals(webpay.merchantId)
                    && !"0".equals(webpay.notifyScheme) && !"0".equals(webpay.notifyHost)
                    && !"0".equals(webpay.notifyPath) && !"0".equals(webpay.notifyTranxId)
                    && !"0".equals(webpay.hash)){

                webpay.notifyUrl = webpay.notifyScheme + "://" + webpay.notifyHost
                        + "/" + webpay.notifyPath + "/" + webpay.notifyTranxId;

                // Reached only when transactionId and cswId are non-empty and all seven setup
                // fields differ from "0". If any check fails, the click does nothing and shows no
                // message.
                Intent toWalletWebpayWebView = new Intent(webpay, WalletWebViewWebpay.class);

                toWalletWebpayWebView.putExtra("names", webpay.namesValue);
                toWalletWebpayWebView.putExtra("amount", webpay.amountValue);
                // The hash extra carries hash, the server hash. The assembled notifyUrl
                // goes out separately as noti_url.
                toWalletWebpayWebView.putExtra("hash", webpay.hash);
                toWalletWebpayWebView.putExtra("tranxid", webpay.transactionId);
                toWalletWebpayWebView.putExtra("custid", webpay.cswId);
                toWalletWebpayWebView.putExtra("phone", webpay.phoneValue);
                toWalletWebpayWebView.putExtra("type", webpay.userType);
                toWalletWebpayWebView.putExtra("mertid", webpay.merchantId);
                toWalletWebpayWebView.putExtra("curr", webpay.currency);
                toWalletWebpayWebView.putExtra("noti_url", webpay.notifyUrl);
                webpay.startActivity(toWalletWebpayWebView);
                // Finishing keeps the confirmation screen off the back stack.
                webpay.finish();
            }


        }else{
            //Dialog
            webpay.showAlert(webpay,"No Internet Connection",
                    "Check your internet connection.", false);
        }
    }
}
