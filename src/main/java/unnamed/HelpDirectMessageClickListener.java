/*
 * Opens DirectMessage from Help and stores balBool as false in Help's appPrefs. commit writes
 * synchronously, and unlike the Home buttons this one leaves Help open.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import comm.creditswitch.DirectMessage;
import comm.creditswitch.Help;

public class HelpDirectMessageClickListener implements View.OnClickListener{
	final Help help;
	public HelpDirectMessageClickListener(Help help){
		this.help = help;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(help, DirectMessage.class);
		help.startActivity(intent);
		SharedPreferences.Editor editor = help.appPrefs.edit();
		editor.putBoolean("balBool", false);
		editor.commit();
	}
}
