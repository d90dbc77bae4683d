package comm.creditswitch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.SplashRunnable2;

/**
 * The launcher: shows the splash layout for a short time, then SplashRunnable2 opens
 * ChooserActivity.
 */
public class SplashScreen extends Activity {

	/** How long the splash stays on screen, in milliseconds. */
	private static final int SPLASH_LENGTH = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		new Handler().postDelayed(new SplashRunnable2(this), SPLASH_LENGTH);
	}
}
