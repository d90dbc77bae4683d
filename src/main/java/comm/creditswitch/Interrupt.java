package comm.creditswitch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import unnamed.SplashRunnable;

/**
 * Shown between a login and Home: it shows its progress bar for a short time, then
 * SplashRunnable opens Home.
 */
public class Interrupt extends Activity {

	/** How long this screen stays, in milliseconds. */
	private static final int WAIT_LENGTH = 2000;

	/**
	 * Static, so the counting thread of SplashWaitRunnable goes on from the last value.
	 */
	private static int progress = 0;

	private Handler handler = new Handler();
	private ProgressBar progressBar;
	private int counter = 0;

	/* getters and setters */
	public static Handler getHandler(Interrupt interrupt){
		return interrupt.handler;
	}

	public static ProgressBar getProgressBar(Interrupt interrupt){
		return interrupt.progressBar;
	}

	public static int getCounter(Interrupt interrupt){
		return interrupt.counter;
	}

	public static void setCounter(Interrupt interrupt, int counter){
		interrupt.counter = counter;
	}

	// Activity already has a final setProgress(int), so the setter carries its own name.
	public static int getProgress(){
		return progress;
	}

	public static void setProgressCount(int value){
		progress = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interrupt);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		handler.postDelayed(new SplashRunnable(this), WAIT_LENGTH);
	}
}
