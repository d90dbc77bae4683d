/*
 * Runs when the broadcast it is registered for arrives: gives the held Home an OK result carrying
 * the extra result=1, asks Home to redirect to login, then finishes Home.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import comm.creditswitch.Home;

public class FinishActivityReceiver extends BroadcastReceiver {
	final Home home;
	public FinishActivityReceiver(Home home){
		super();
		this.home = home;
	}
	@Override
	public void onReceive(Context context, Intent intent){
		Log.v("Second Activity", "Finishing Activity");
		Intent i = new Intent();
		i.putExtra("result", 1);
		home.setResult(Activity.RESULT_OK, i);
		home.redirectToLogin();
		home.finish();
	}
}
