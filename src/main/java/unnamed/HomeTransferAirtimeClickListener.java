/*
 * Moves from Home to TransferAirtime with the same steps as the fund-account button. It starts
 * that screen, records balBool as false in Home's prefs with a synchronous commit, then finishes
 * Home.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import comm.creditswitch.Home;
import comm.creditswitch.TransferAirtime;

public class HomeTransferAirtimeClickListener implements View.OnClickListener{
	final Home home;
	public HomeTransferAirtimeClickListener(Home home){
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(home, TransferAirtime.class);
		home.startActivity(intent);
		SharedPreferences.Editor editor = home.prefs.edit();
		editor.putBoolean("balBool", false);
		editor.commit();
		home.finish();
	}
}
