/*
 * Back button handler for TransactionDialog. It decides where to go from the extras on the intent
 * that opened the dialog, held in launchIntent. The keys are tested in a fixed order and the first
 * one present wins. Each branch replaces launchIntent with the new intent, starts it and finishes
 * the dialog. An intent with none of the keys goes to Home.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.ChooserActivity;
import comm.creditswitch.DirectMessage;
import comm.creditswitch.FundAccount;
import comm.creditswitch.FundsTransfer;
import comm.creditswitch.Home;
import comm.creditswitch.Login;
import comm.creditswitch.MultipleTransfers;
import comm.creditswitch.ScheduleActivity;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.TransferAirtime;
import comm.creditswitch.pushWebView;

public class TransactionBackListener implements View.OnClickListener {
	final TransactionDialog txDialog;

	public TransactionBackListener(TransactionDialog thisDialog) {
		this.txDialog = thisDialog;
	}

	@Override
	public void onClick(View _view) {
		// Only the presence of a key is tested, never its value. Order matters when several keys
		// are present: an intent with both prevT and prevFA opens TransferAirtime, because prevT
		// is tested first.
		if (txDialog.launchIntent.hasExtra("agentchgpass")) {
			txDialog.launchIntent = new Intent(txDialog, AgentLogin.class);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else if (txDialog.launchIntent.hasExtra("indchgpass")) {
			txDialog.launchIntent = new Intent(txDialog, Login.class);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else if (txDialog.launchIntent.hasExtra("prevDM")) {
			txDialog.launchIntent = new Intent(txDialog, DirectMessage.class);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else if (txDialog.launchIntent.hasExtra("prevT")) {
			txDialog.launchIntent = new Intent(txDialog, TransferAirtime.class);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else if (txDialog.launchIntent.hasExtra("prevM")) {
			txDialog.launchIntent = new Intent(txDialog, MultipleTransfers.class);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else if (txDialog.launchIntent.hasExtra("prevFA")) {
			txDialog.launchIntent = new Intent(txDialog, FundAccount.class);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else if (txDialog.launchIntent.hasExtra("prevFT")) {
			txDialog.launchIntent = new Intent(txDialog, FundsTransfer.class);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else if (txDialog.launchIntent.hasExtra("prevSA")) {
			txDialog.launchIntent = new Intent(txDialog, ScheduleActivity.class);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else if (txDialog.launchIntent.hasExtra("pushurl")) {
			// The URL has to be read before launchIntent is replaced, because the new intent no
			// longer holds the pushurl extra.
			String loadURL = txDialog.launchIntent.getStringExtra("pushurl");
			txDialog.launchIntent = new Intent(txDialog, pushWebView.class);
			txDialog.launchIntent.putExtra("loadurl", loadURL);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else if (txDialog.launchIntent.hasExtra("pushmsg")) {
			// pushPage is forwarded only when it is present and non-empty. A missing extra and an
			// empty string both leave ChooserActivity without it.
			String redirectPage = "";
			if (txDialog.launchIntent.hasExtra("pushPage"))
				redirectPage = txDialog.launchIntent.getStringExtra("pushPage");
			txDialog.launchIntent = new Intent(txDialog, ChooserActivity.class);
			if (!"".equals(redirectPage))
				txDialog.launchIntent.putExtra("pushPage", redirectPage);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		} else {
			// This fallback also covers a dialog opened with only a msg extra, such as the one
			// ScheduleActivityBalanceTask starts.
			txDialog.launchIntent = new Intent(txDialog, Home.class);
			txDialog.startActivity(txDialog.launchIntent);
			txDialog.finish();
		}
	}

}
