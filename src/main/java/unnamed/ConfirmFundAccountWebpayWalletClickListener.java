package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ConfirmFundAccountWebpay;
import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.WalletWebViewWebpay;

/**
 * Moves on to WalletWebViewWebpay, only when a connection is present and all server-supplied
 * Webpay fields are in place.
 */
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
        // A new detector is built on every click, so the result reflects connectivity at tap time.
        webpay.isConnected = webpay.connectionDetector.isConnected();
        if(webpay.isConnected){
            //Go to WalletWebViewWebpay

            //Check values
            if(!webpay.transactionId.equals("") && !webpay.cswId.equals("")
                    && !"0".equals(webpay.pendingValue2) && !"0".equals(webpay.pendingValue3)
                    && !"0".equals(webpay.pendingValue4) && !"0".equals(webpay.pendingValue5)
                    && !"0".equals(webpay.pendingValue6) && !"0".equals(webpay.feeText)
                    && !"0".equals(webpay.pendingValue1)){

                webpay.hashValue = webpay.pendingValue4 + "://" + webpay.pendingValue5
                        + "/" + webpay.pendingValue6 + "/" + webpay.feeText;

                Intent toWalletWebpayWebView = new Intent(webpay, WalletWebViewWebpay.class);

                toWalletWebpayWebView.putExtra("names", webpay.namesValue);
                toWalletWebpayWebView.putExtra("amount", webpay.amountValue);
                // The hash extra carries pendingValue1, the server hash. The assembled hashValue
                // goes out separately as noti_url.
                toWalletWebpayWebView.putExtra("hash", webpay.pendingValue1);
                toWalletWebpayWebView.putExtra("tranxid", webpay.transactionId);
                toWalletWebpayWebView.putExtra("custid", webpay.cswId);
                toWalletWebpayWebView.putExtra("phone", webpay.phoneValue);
                toWalletWebpayWebView.putExtra("type", webpay.userType);
                toWalletWebpayWebView.putExtra("mertid", webpay.pendingValue3);
                // pendingValue3 is the merchant id and pendingValue2 the currency, as filled by
                // ConfirmFundAccountWebpayTask.
                toWalletWebpayWebView.putExtra("curr", webpay.pendingValue2);
                toWalletWebpayWebView.putExtra("noti_url", webpay.hashValue);
                webpay.startActivity(toWalletWebpayWebView);
                webpay.finish();
            }


        }else{
            //Dialog
            webpay.showAlert(webpay,"No Internet Connection",
                    "Check your internet connection.", false);
        }
    }
}
