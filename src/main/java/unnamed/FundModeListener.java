/*
 * Click handler on the transaction history screen that stores "Fund" under the "mode" key of the
 * MyPrefsFile preferences and then opens CustomDialog. TransferModeListener writes "Transfer" to
 * the same key.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.TransactionHistory;

public class FundModeListener implements View.OnClickListener {
	final TransactionHistory txHistory;

	public FundModeListener(TransactionHistory thisHistory) {
		this.txHistory = thisHistory;
	}

	@Override
	public void onClick(View _view) {
		SharedPreferences sharedPref = txHistory.getSharedPreferences(
				"MyPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("mode", "Fund");
		// commit() saves synchronously, so the mode is already stored when CustomDialog is
		// started.
		editor.commit();
		Intent dialogIntent = new Intent(txHistory, CustomDialog.class);
		txHistory.startActivity(dialogIntent);
	}

}
