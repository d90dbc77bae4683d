package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import comm.creditswitch.SplashScreen;
import unnamed.PushPreferences;

/**
 * Stand-in host: starts the app as a phone would, under Robolectric. It starts the stub server,
 * points the app at it (api.host), launches SplashScreen, lets the clock run on until no screen
 * hands on to another, and prints each screen reached with its texts, then the device
 * registration that the push API stand-in holds. Run by the README's start
 * command (mvn test -Dtest=StartApp); it is no test and `mvn test` doesn't run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		StubServer server = StubServer.shared();
		System.setProperty("api.host", server.url());
		Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
		while (true) {
			print(screen);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				break;
			}
			try {
				screen = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		System.out.println("Stopped at " + screen.getClass().getSimpleName()
				+ "; the stub server answered at " + server.url());
		// The device registers with the push API on a background thread.
		String deviceId = new PushPreferences(screen).getDeviceId();
		for (int i = 0; i < 100 && server.pushApi.registration(deviceId) == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				break;
			}
		}
		System.out.println("Push API holds device " + deviceId + ": " + server.pushApi.registration(deviceId));
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getName());
		printTexts(screen.getWindow().getDecorView());
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
