/*
 * Runnable that ends the splash screen by opening ChooserActivity and finishing SplashScreen.
 */
package unnamed;

import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.R;
import comm.creditswitch.SplashScreen;

public class SplashOpenChooserRunnable implements Runnable {
	final SplashScreen splashActv;

	public SplashOpenChooserRunnable(SplashScreen splashScreen) {
		this.splashActv = splashScreen;
	}

	@Override
	public void run() {
		Intent welcomePage = new Intent(splashActv, ChooserActivity.class);
		splashActv.startActivity(welcomePage);
		splashActv.finish();
		// overridePendingTransition is called right after startActivity and finish, so the fade
		// resources apply to this switch.
		splashActv.overridePendingTransition(R.layout.fade_in,
				R.layout.fade_out);
	}

}
