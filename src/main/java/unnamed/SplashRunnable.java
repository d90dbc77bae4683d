/*
 * Leaves the Interrupt screen for Home. It then starts SplashWaitRunnable on a new thread and
 * posts SplashHideRunnable to the screen's handler. The activity is finished first, and both
 * helpers keep working through the held reference.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

import comm.creditswitch.Home;
import comm.creditswitch.Interrupt;

public class SplashRunnable implements Runnable {
	final Interrupt activity;
	public SplashRunnable(Interrupt activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		Intent intent = new Intent(activity, Home.class);
		activity.startActivity(intent);
		activity.finish();
		SplashWaitRunnable runnable = new SplashWaitRunnable(this);
		new Thread(runnable).start();
		Handler handler = Interrupt.getHandler(activity);
		SplashHideRunnable hideRunnable = new SplashHideRunnable(this);
		handler.post(hideRunnable);
	}
}
