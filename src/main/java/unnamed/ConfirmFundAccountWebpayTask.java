/*
 * Fetches the Webpay payment setup for the confirmation screen behind a non-cancelable progress
 * dialog. doInBackground passes the screen's names, phone, email, amount, cswId, transactionId and
 * userType to UserFunctions.walletPayment2, and onPostExecute reads the reply on the UI thread.
 * With success 1 it stores currency, merchantId, the four notify parts and hash on the screen. The
 * Webpay wallet click listener later checks these values and forwards them. Any other success
 * value or a JSON error replaces the screen with TransactionDialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.ConfirmFundAccountWebpay;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmFundAccountWebpayTask extends AsyncTask<String, Void, JSONObject> {

    private ProgressDialog pDialogWebpay;
    final ConfirmFundAccountWebpay webpay;

    private ConfirmFundAccountWebpayTask(ConfirmFundAccountWebpay webpay){
        this.webpay = webpay;
    }

    public ConfirmFundAccountWebpayTask(ConfirmFundAccountWebpay webpay, ConfirmFundAccountWebpayTask ignored){
        this(webpay);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialogWebpay = new ProgressDialog(webpay);
        pDialogWebpay.setMessage("Please wait...");
        pDialogWebpay.setIndeterminate(false);
        pDialogWebpay.setCancelable(false);
        pDialogWebpay.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // The execute params are not read; all request input comes from the screen's fields.
        UserFunctions userFunction = new UserFunctions();
        JSONObject jsonWebpay = userFunction.walletPayment2(webpay.namesValue,webpay.phoneValue,
                webpay.emailValue,webpay.amountValue,
                webpay.cswId, webpay.transactionId, webpay.userType);
        return jsonWebpay;

    }

    @Override
    protected void onPostExecute(JSONObject jsonWebpay) {
        try {
            // getString throws JSONException for a missing success key, so that case lands in the
            // catch block rather than in the else branch.
            if (jsonWebpay.getString(ConfirmFundAccountWebpay.getSuccessKey()) != null) {
                int resWebpay = Integer.parseInt(jsonWebpay.getString(ConfirmFundAccountWebpay.getSuccessKey()));
                // Each field below is read with getString. A reply with success 1 but any of the
                // seven keys missing therefore also ends in the timeout message from the catch
                // block, and fields read before the missing one stay set.
                if (resWebpay == 1) {

                    //Get Fields
                    webpay.currency = jsonWebpay.getString(ConfirmFundAccountWebpay.getCurrencyKey());
                    webpay.merchantId = jsonWebpay.getString(ConfirmFundAccountWebpay.getMerchantIdKey());
                    // notifyScheme to notifyPath and notifyTranxId are joined by the wallet listener
                    // into the noti_url value.
                    webpay.notifyScheme = jsonWebpay.getString(ConfirmFundAccountWebpay.getU1Key());
                    webpay.notifyHost = jsonWebpay.getString(ConfirmFundAccountWebpay.getU2Key());
                    webpay.notifyPath = jsonWebpay.getString(ConfirmFundAccountWebpay.getU3Key());
                    webpay.notifyTranxId = jsonWebpay.getString(ConfirmFundAccountWebpay.getU4Key());
                    // hash is forwarded unchanged as the hash extra.
                    webpay.hash = jsonWebpay.getString(ConfirmFundAccountWebpay.getHashKey());

                    //Close dialog
                    pDialogWebpay.dismiss();
                }

                else {
                    // The server's error text becomes msg. The dialog is dismissed before the new
                    // screen starts, and the confirmation screen is then finished.
                    Intent errorIntent = new Intent(webpay.getApplicationContext(), TransactionDialog.class);
                    errorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    errorIntent.putExtra("msg", jsonWebpay.getString(ConfirmFundAccountWebpay.getErrorMsgKey()));
                    errorIntent.putExtra("prevFA", "FundAcct");
                    //Close dialog
                    pDialogWebpay.dismiss();
                    //Dialog
                    webpay.startActivity(errorIntent);
                    //Close the activity
                    webpay.finish();
                }
            }
        } catch (JSONException e) {
            // Malformed or incomplete replies are shown as a timeout, tagged with the same prevFA
            // value as the error branch.
            e.printStackTrace();
            pDialogWebpay.dismiss();
            webpay.startActivity(new Intent(webpay.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("msg", "Connection timed out...Please try again").putExtra("prevFA", "FundAcct"));
            webpay.finish();
        }
    }
}
