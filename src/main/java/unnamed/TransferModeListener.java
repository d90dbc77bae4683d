/*
 * Click handler on the transaction history screen that writes "Transfer" under the "mode" key in
 * MyPrefsFile, then opens CustomDialog. FundModeListener sets the same key to "Fund".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.TransactionHistory;

public class TransferModeListener implements View.OnClickListener {
	final TransactionHistory txHistory;

	public TransferModeListener(TransactionHistory thisHistory) {
		this.txHistory = thisHistory;
	}

	@Override
	public void onClick(View _view) {
		SharedPreferences sharedPref = txHistory.getSharedPreferences(
				"MyPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("mode", "Transfer");
		// commit() saves synchronously, so the new mode is stored before CustomDialog is launched.
		editor.commit();
		Intent dialogIntent = new Intent(txHistory, CustomDialog.class);
		txHistory.startActivity(dialogIntent);
	}

}
