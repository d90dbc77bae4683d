/*
 * SplashWaitRunnable posts this once its loop ends. Like SplashHideRunnable, it hides the progress
 * bar and sets the counter to 0.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.Interrupt;

class SplashShowRunnable implements Runnable {
	final SplashWaitRunnable waiter;
	SplashShowRunnable(SplashWaitRunnable waiter){
		this.waiter = waiter;
	}
	@Override
	public void run() {
		Interrupt.getProgressBar(waiter.splash.activity).setVisibility(View.GONE);
		Interrupt.setCounter(waiter.splash.activity, 0);
	}
}
