/*
 * Broadcast receiver held by TransactionDialog. For any broadcast that arrives, it sets an OK
 * result carrying result=1, calls redirectToLogin and finishes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import comm.creditswitch.TransactionDialog;

public class TransactionFinishReceiver extends BroadcastReceiver {
	final TransactionDialog tDialog;

	public TransactionFinishReceiver(TransactionDialog thisDialog) {
		this.tDialog = thisDialog;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("Second Activity", "Finishing Activity");

		Intent resultIntent = new Intent();
		resultIntent.putExtra("result", 1);
		// setResult must come before finish() for the caller to receive the result.
		tDialog.setResult(Activity.RESULT_OK, resultIntent);
		tDialog.redirectToLogin();
		tDialog.finish();

	}

}
