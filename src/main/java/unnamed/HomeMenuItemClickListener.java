/*
 * Routes taps on Home's drawer list to screens by row position. Each listed position starts its
 * screen, writes balBool to Home's prefs with a synchronous commit, and finishes Home. The drawer
 * is then closed whatever the position.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import comm.creditswitch.ChangePassword;
import comm.creditswitch.FundAccount;
import comm.creditswitch.FundsTransfer;
import comm.creditswitch.Help;
import comm.creditswitch.Home;
import comm.creditswitch.MultipleTransfers;
import comm.creditswitch.Quickteller;
import comm.creditswitch.ScheduleActivity;
import comm.creditswitch.TransactionHistory;
import comm.creditswitch.TransferAirtime;

public class HomeMenuItemClickListener implements AdapterView.OnItemClickListener{
	final Home home;
	/**
	 * Private, so instances come only from the two-argument constructor below.
	 */
	private HomeMenuItemClickListener(Home home){
		this.home = home;
	}
	// The second parameter is not used.
	public HomeMenuItemClickListener(Home home, HomeMenuItemClickListener ignored){
		this(home);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row order must match the drawer list. Position 0 reopens Home with balBool true,
		// positions 1 to 10 each open another screen with balBool false, and any other position
		// only closes the drawer.
		switch (position) {
		case 0:
			// intent and editor are declared here and reused by the later cases, because the whole
			// switch body is one scope. Case 0 must therefore keep these declarations.
			Intent intent = new Intent(home, Home.class);
			home.startActivity(intent);
			SharedPreferences.Editor editor = home.prefs.edit();
			editor.putBoolean("balBool", true);
			editor.commit();
			home.finish();
			break;
		case 1:
			intent = new Intent(home, FundAccount.class);
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		case 2:
			intent = new Intent(home, Quickteller.class);
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		case 3:
			intent = new Intent(home, FundAccount.class);
			// Opens the same screen as position 1. The only difference between the two intents is
			// this webpay extra, whose value is empty.
			intent.putExtra("webpay", "");
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		case 4:
			intent = new Intent(home, TransferAirtime.class);
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		case 5:
			intent = new Intent(home, ScheduleActivity.class);
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		case 6:
			intent = new Intent(home, MultipleTransfers.class);
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		case 7:
			intent = new Intent(home, FundsTransfer.class);
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		case 8:
			intent = new Intent(home, TransactionHistory.class);
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		case 9:
			intent = new Intent(home, ChangePassword.class);
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		case 10:
			intent = new Intent(home, Help.class);
			home.startActivity(intent);
			editor = home.prefs.edit();
			editor.putBoolean("balBool", false);
			editor.commit();
			home.finish();
			break;
		}
		// Runs after every case, including positions with no case, and after home.finish() has
		// been called.
		Home.getDrawerLayout(home).closeDrawer(Home.getDrawerList(home));
	}
}
