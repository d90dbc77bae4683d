/*
 * Tests TransactionDialog, which takes its text and the screen its OK button opens from the extras
 * it is started with. show builds the dialog from an intent holding the given extras, and okGoesTo
 * taps OK and returns the class name of the activity that OK starts. The base class's startNext
 * then builds that activity from the same intent.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J23: TransactionDialog shows its message, and OK goes back by the extra it came with. */
public class TransactionDialogTest extends SignedInTest {

	private static TransactionDialog show(Intent intent) {
		// setClass keeps the caller's extras while aiming the intent at TransactionDialog.
		return Robolectric.buildActivity(TransactionDialog.class,
				intent.setClass(RuntimeEnvironment.getApplication(), TransactionDialog.class)).setup().get();
	}

	private static String okGoesTo(TransactionDialog dialog) {
		dialog.findViewById(R.id.btn_Ok_Summary).performClick();
		return shadowOf(dialog).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void pushMessageIsShownAndItsUrlOpensInPushWebView() throws Exception {
		String url = "https://www.topup-service.example/offer";
		TransactionDialog dialog = show(new Intent().putExtra("pushtitle", "Offer")
				.putExtra("pushmsg", "Double airtime today").putExtra("pushurl", url));
		assertEquals("Offer", ((TextView) dialog.findViewById(R.id.layout_summary)).getText().toString());
		assertEquals("Double airtime today", ((TextView) dialog.findViewById(R.id.tvSummaryText)).getText().toString());

		dialog.findViewById(R.id.btn_Ok_Summary).performClick();
		// startNext launches the pushWebView the dialog asked for with its own intent, so the page
		// loads the pushurl extra.
		pushWebView page = startNext(dialog);
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void okReturnsByTheExtra() throws Exception {
		// OK's target follows the extras: prevDM set to DirectMsg leads to DirectMessage, a
		// pushmsg extra leads to ChooserActivity, and a plain msg leads to Home.
		TransactionDialog sent = show(new Intent().putExtra("msg", "Message sent").putExtra("prevDM", "DirectMsg"));
		assertEquals("Message sent", ((TextView) sent.findViewById(R.id.tvSummaryText)).getText().toString());
		assertEquals(DirectMessage.class.getName(), okGoesTo(sent));
		assertEquals(ChooserActivity.class.getName(), okGoesTo(show(new Intent().putExtra("pushmsg", "Hi"))));
		assertEquals(Home.class.getName(), okGoesTo(show(new Intent().putExtra("msg", "Done"))));
	}

	/** The logout broadcast with no stored user type opens the agent login. */
	@Test
	public void logoutWithoutUserTypeOpensAgentLogin() {
		TransactionDialog dialog = show(new Intent().putExtra("msg", "Done"));
		// The broadcast reaches the dialog's receiver on a looper pass, so the idle must run
		// before the check.
		dialog.sendBroadcast(new Intent("truiton.ACTION_FINISH"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AgentLogin.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
	}
}
