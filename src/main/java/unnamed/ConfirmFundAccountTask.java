/*
 * Fetches the payment setup for a wallet funding behind a non-cancelable progress dialog.
 * onPreExecute shows the dialog on the UI thread. doInBackground sends the screen's names, phone,
 * email, amount, cswId, transactionId and userType through UserFunctions.walletPayment, and
 * onPostExecute reads the reply. A success value of 1 stores currency and merchantId on the screen
 * and keeps it open; the wallet click listener relies on those two fields. Other replies swap the
 * screen for TransactionDialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.ConfirmFundAccount;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmFundAccountTask extends AsyncTask<String, Void, JSONObject> {

    private ProgressDialog pDialog;
    final ConfirmFundAccount account;

    private ConfirmFundAccountTask(ConfirmFundAccount account){
        this.account = account;
    }

    public ConfirmFundAccountTask(ConfirmFundAccount account, ConfirmFundAccountTask ignored){
        this(account);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(account);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

    }

    @Override
    protected JSONObject doInBackground(String... params) {
       // The execute params are not read; all request input comes from the screen's fields.
       UserFunctions userFunction = new UserFunctions();
       JSONObject json = userFunction.walletPayment(account.namesValue,account.phoneValue,account.emailValue,account.amountValue,
                account.cswId, account.transactionId, account.userType);
        return json;

    }

    @Override
    protected void onPostExecute(JSONObject json) {

        try {
            // getString throws JSONException when the success key is absent, which sends control
            // to the catch block below.
            if (json.getString(ConfirmFundAccount.getSuccessKey()) != null) {
                // The success value arrives as a string: "1" parses to 1 and takes the success
                // branch, while "0" takes the error branch.
                int res = Integer.parseInt(json.getString(ConfirmFundAccount.getSuccessKey()));
                if (res == 1) {
                    //Get Currency, MerchantID
                    account.currency = json.getString(ConfirmFundAccount.getCurrencyKey());
                    account.merchantId = json.getString(ConfirmFundAccount.getMerchantIdKey());

                    //Dismiss Dialog
                    pDialog.dismiss();
                }

                else {
                    // The server's error text becomes the msg extra, and the screen is finished
                    // after the dialog starts so Back does not return to it.
                    Intent errorIntent = new Intent(account.getApplicationContext(), TransactionDialog.class);
                    errorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    errorIntent.putExtra("msg",json.getString(ConfirmFundAccount.getErrorMsgKey()));
                    errorIntent.putExtra("prevFA","FundAcct");
                    //Close dialog
                    pDialog.dismiss();
                    //Dialog
                    account.startActivity(errorIntent);

                    //Close Activity
                    account.finish();
                }
            }
        } catch (JSONException e) {
            // A missing key or malformed reply is shown to the user as a timeout, with the same
            // prevFA tag as the error branch.
            e.printStackTrace();
            pDialog.dismiss();
            account.startActivity(new Intent(account.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("msg", "Connection timed out...Please try again").putExtra("prevFA", "FundAcct"));
            account.finish();
        }
    }
}
