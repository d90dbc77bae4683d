/*
 * SplashRunnable posts this to the Interrupt handler. On that handler's thread it hides the
 * progress bar and resets the counter to 0.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.Interrupt;

class SplashHideRunnable implements Runnable {
	final SplashRunnable splash;
	SplashHideRunnable(SplashRunnable splash){
		this.splash = splash;
	}
	@Override
	public void run() {
		Interrupt.getProgressBar(splash.activity).setVisibility(View.GONE);
		Interrupt.setCounter(splash.activity, 0);
	}
}
