/*
 * Logs out fully: it clears every stored detPref value, then restarts at ChooserActivity in a
 * fresh task.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.Home;

public class HomeLogoutClearClickListener implements DialogInterface.OnClickListener{
	final Home home;
	public HomeLogoutClearClickListener(Home home){
		this.home = home;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int id){
		Intent intent = new Intent(home, ChooserActivity.class);
		// NEW_TASK together with CLEAR_TASK discards the existing task, so Back cannot return to
		// Home.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Mode 0 is MODE_PRIVATE. Because commit is synchronous, the values are gone before the
		// next screen starts.
		home.prefs = home.getApplicationContext().getSharedPreferences("detPref", 0);
		SharedPreferences.Editor editor = home.prefs.edit();
		editor.clear();
		editor.commit();
		home.startActivity(intent);
		home.finish();
	}
}
