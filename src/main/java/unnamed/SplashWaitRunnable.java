/*
 * Until the counter reaches 10, waits 3.5 s per pass and bumps the shared progress count. It then
 * posts SplashShowRunnable to the handler.
 */
package unnamed;

import android.os.Handler;

import comm.creditswitch.Interrupt;

class SplashWaitRunnable implements Runnable {
	final SplashRunnable splash;
	SplashWaitRunnable(SplashRunnable splash){
		this.splash = splash;
	}
	private int waitAndIncrement(){
		try {
			Thread.sleep(3500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The counter is set from the progress count plus one. Starting from 0, that takes ten
		// passes, about 35 s, and an interrupted sleep still counts as a pass.
		int counterValue = Interrupt.getProgress()+1;
		Interrupt.setProgressCount(counterValue);
		return counterValue;
	}
	@Override
	public void run() {
		while (Interrupt.getCounter(splash.activity) < 10) {
			int counterValue = 0;
			counterValue = waitAndIncrement();
			Interrupt.setCounter(splash.activity, counterValue);
		}
		Handler handler = Interrupt.getHandler(splash.activity);
		SplashShowRunnable showRunnable = new SplashShowRunnable(this);
		handler.post(showRunnable);
	}
}
