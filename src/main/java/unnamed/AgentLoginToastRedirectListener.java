/*
 * Handles the click on a dialog shown after an agent login: it saves the entered username under
 * both username_ag and phone in MyPrefsFile, along with the Agent type, then shows a long toast
 * with the current push-page value. AgentLogin.getPushPage then picks one of nine destination
 * activities, each of which first clears balBool in the detPref preferences, and any other value
 * routes to Interrupt. The AgentLoginTask holder supplies the login activity and its progress
 * dialog. The dialog is dismissed just before the new screen starts and the login activity
 * finishes.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.ChangePassword;
import comm.creditswitch.FundAccount;
import comm.creditswitch.FundsTransfer;
import comm.creditswitch.Help;
import comm.creditswitch.Interrupt;
import comm.creditswitch.MultipleTransfers;
import comm.creditswitch.Quickteller;
import comm.creditswitch.ScheduleActivity;
import comm.creditswitch.TransactionHistory;
import comm.creditswitch.TransferAirtime;

class AgentLoginToastRedirectListener implements DialogInterface.OnClickListener {
	/**
	 * Shared with the login task; its loginActivity, username and progressDialog must be set
	 * before the dialog button can be pressed.
	 */
	final AgentLoginTask holder;

	AgentLoginToastRedirectListener(AgentLoginTask holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		SharedPreferences sp = holder.loginActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

		// The same username is written under two keys. commit is synchronous, so both keys and the
		// Agent type are in place before the next screen reads them.
		sp.edit()
				.putString("username_ag", holder.loginActivity.username)
				.putString("phone", holder.loginActivity.username)
				.putString("type", "Agent")
				.commit();
		final Intent intent;
		SharedPreferences detPrefs = holder.loginActivity.getApplicationContext()
				.getSharedPreferences("detPref", Context.MODE_PRIVATE);
		// The toast text is the fixed label followed by the push-page value, so a stored value of
		// 3 ends the message with 3. The toast only displays the value and does not affect which
		// branch runs.
		Toast.makeText(holder.loginActivity.getBaseContext(), "Additional5: "+ AgentLogin.getPushPage(holder.loginActivity), Toast.LENGTH_LONG).show();
		// Branches are tested in order 1 to 9. For example, a value of 7 opens TransactionHistory,
		// while 0 or any value above 9 reaches the final else.
		if (AgentLogin.getPushPage(holder.loginActivity) == 1){
			SharedPreferences.Editor editor = detPrefs.edit();
			// Every numbered destination sets balBool to false before it opens; only the Interrupt
			// path leaves the flag as it was.
			editor.putBoolean("balBool", false);
			editor.commit();

			intent = new Intent(holder.loginActivity.getApplicationContext(), FundAccount.class);
		}
		else if (AgentLogin.getPushPage(holder.loginActivity) == 2){
			SharedPreferences.Editor editor = detPrefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();

			intent = new Intent(holder.loginActivity.getApplicationContext(), TransferAirtime.class);
		}
		else if (AgentLogin.getPushPage(holder.loginActivity) == 3){
			SharedPreferences.Editor editor = detPrefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();

			intent = new Intent(holder.loginActivity.getApplicationContext(), ScheduleActivity.class);
		}
		else if (AgentLogin.getPushPage(holder.loginActivity) == 4){
			SharedPreferences.Editor editor = detPrefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();

			intent = new Intent(holder.loginActivity.getApplicationContext(), MultipleTransfers.class);
		}
		else if (AgentLogin.getPushPage(holder.loginActivity) == 5){
			SharedPreferences.Editor editor = detPrefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();

			intent = new Intent(holder.loginActivity.getApplicationContext(), FundsTransfer.class);
		}
		else if (AgentLogin.getPushPage(holder.loginActivity) == 6){
			SharedPreferences.Editor editor = detPrefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();

			intent = new Intent(holder.loginActivity.getApplicationContext(), Quickteller.class);
		}
		else if (AgentLogin.getPushPage(holder.loginActivity) == 7){
			SharedPreferences.Editor editor = detPrefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();

			intent = new Intent(holder.loginActivity.getApplicationContext(), TransactionHistory.class);
		}
		else if (AgentLogin.getPushPage(holder.loginActivity) == 8){
			SharedPreferences.Editor editor = detPrefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();

			intent = new Intent(holder.loginActivity.getApplicationContext(), ChangePassword.class);
		}
		else if (AgentLogin.getPushPage(holder.loginActivity) == 9){
			SharedPreferences.Editor editor = detPrefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();

			intent = new Intent(holder.loginActivity.getApplicationContext(), Help.class);
		}
		else{
			// This is the only intent built from the activity rather than from the application
			// context.
			intent = new Intent(holder.loginActivity, Interrupt.class);
		}

		// Close all views before launching another
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// The dialog is dismissed while its activity is still alive, before finish below.
		holder.progressDialog.dismiss();

		holder.loginActivity.startActivity(intent);
		// Finishing takes the login screen off the back stack, so pressing Back on the destination
		// does not return to it.
		holder.loginActivity.finish();
	}
}
