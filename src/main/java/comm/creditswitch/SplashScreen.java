package comm.creditswitch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.SplashOpenChooserRunnable;

/**
 * The launcher: shows the splash layout for a short time, then SplashOpenChooserRunnable opens
 * ChooserActivity.
 */
public class SplashScreen extends Activity {

	/** How long the splash stays on screen, in milliseconds. */
	private static final int SPLASH_LENGTH = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		new Handler().postDelayed(new SplashOpenChooserRunnable(this), SPLASH_LENGTH);
	}
}
