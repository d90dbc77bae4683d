/*
 * Moves from Home to FundAccount. It starts that screen, records balBool as false in Home's prefs
 * with a synchronous commit, then finishes Home so Home leaves the back stack.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import comm.creditswitch.FundAccount;
import comm.creditswitch.Home;

public class HomeFundAccountClickListener implements View.OnClickListener{
	final Home home;
	public HomeFundAccountClickListener(Home home){
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(home, FundAccount.class);
		home.startActivity(intent);
		SharedPreferences.Editor editor = home.prefs.edit();
		editor.putBoolean("balBool", false);
		editor.commit();
		home.finish();
	}
}
