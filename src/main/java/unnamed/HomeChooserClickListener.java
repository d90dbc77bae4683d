/*
 * Dialog button handler that opens ChooserActivity and finishes Home. Whichever button id arrives,
 * the result is the same.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.Home;

public class HomeChooserClickListener implements DialogInterface.OnClickListener{
	final Home home;
	public HomeChooserClickListener(Home home){
		this.home = home;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int id){
		Intent intent = new Intent(home, ChooserActivity.class);
		home.startActivity(intent);
		home.finish();
	}
}
