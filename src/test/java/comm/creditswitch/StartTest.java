/*
 * Checks the first two screens: the splash starts ChooserActivity only after a delay, and the
 * chooser asks before exiting and opens Login or AgentLogin from its two buttons.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1 start and J2 choose: the splash hands on to ChooserActivity, which opens either login. */
public class StartTest extends ServerTest {

	@Test
	public void splashShowsThenOpensChooser() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Nothing is started at setup; the hand-off only happens once the main looper's clock has
		// moved.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Two seconds of looper time let the splash's delayed post run, after which it must also
		// be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(ChooserActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void chooserOpensEitherLoginAndAsksBeforeExit() {
		ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
		// Back doesn't leave at once; it shows a confirmation dialog.
		chooser.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit the application?", shadowOf(exit).getMessage());

		chooser.findViewById(R.id.ind).performClick();
		assertEquals(Login.class.getName(),
				shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

		// A fresh chooser tests the agent button on its own.
		chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
		chooser.findViewById(R.id.agent).performClick();
		assertEquals(AgentLogin.class.getName(),
				shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
	}
}
