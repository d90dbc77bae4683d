/*
 * Covers the help screen's two paths: the user guide, shown through Report, and a direct message
 * sent from DirectMessage. The sending test checks both the result intent and the last message the
 * server recorded. The other two tests check the type check that stops a send, and how a reply
 * lacking the expected keys is handled.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J22: Help -> the user guide in Report, and DirectMessage -> DirectMessageSendTask. */
public class HelpTest extends SignedInTest {

	@Test
	public void guideIsShownInReportAndAMessageReachesTheServer() throws Exception {
		String phone = signIn("Individual");
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.findViewById(R.id.userGuide).performClick();
		Intent guide = awaitStarted(help);
		Report report = Robolectric.buildActivity(Report.class, guide).setup().get();
		// Only the prefix User guide is checked, not the guide's whole text.
		assertTrue(((TextView) report.findViewById(R.id.blank)).getText().toString().startsWith("User guide"));

		help.findViewById(R.id.directMsg).performClick();
		DirectMessage message = startNext(help);
		((Spinner) message.findViewById(R.id.type_holder)).setSelection(1);
		((EditText) message.findViewById(R.id.message)).setText("Where is my airtime?");
		// Spinner position 1 is recorded by the server as type Complaint; the next test leaves the
		// spinner at its first position and gets the select-a-type refusal.
		message.findViewById(R.id.btn_ok).performClick();
		Intent sent = awaitStarted(message);
		assertEquals(TransactionDialog.class.getName(), sent.getComponent().getClassName());
		assertTrue(sent.getStringExtra("msg").contains("has been sent"));

		List<Map<String, String>> messages = server.messages();
		// Only the last recorded message is checked, so messages left by other tests do not
		// matter.
		Map<String, String> last = messages.get(messages.size() - 1);
		assertEquals("Where is my airtime?", last.get("msg"));
		assertEquals(phone, last.get("phone"));
		assertEquals("Complaint", last.get("type"));
	}

	/** Without a message type nothing is sent. */
	@Test
	public void messageWithoutATypeIsNotSent() throws Exception {
		signIn("Individual");
		int before = server.messages().size();
		DirectMessage message = Robolectric.buildActivity(DirectMessage.class).setup().get();
		((EditText) message.findViewById(R.id.message)).setText("Hello");
		message.findViewById(R.id.btn_ok).performClick();
		assertEquals("Select a message type", ShadowToast.getTextOfLatestToast());
		// The server's message count is unchanged, so the type check stops the request before
		// anything is sent.
		assertEquals(before, server.messages().size());
	}

	/** A reply without the keys the task reads: the progress closes and TransactionDialog says so. */
	@Test
	public void keylessReplyClosesTheProgressAndShowsTheTimeout() throws Exception {
		signIn("Individual");
		replyWithoutKeys();
		DirectMessage message = Robolectric.buildActivity(DirectMessage.class).setup().get();
		((Spinner) message.findViewById(R.id.type_holder)).setSelection(1);
		((EditText) message.findViewById(R.id.message)).setText("Where is my airtime?");
		message.findViewById(R.id.btn_ok).performClick();
		// Taken right after the click, the latest dialog is the sending progress; waiting for it
		// to close shows the keyless reply still ends the task before the result intent is read.
		Dialog sending = ShadowDialog.getLatestDialog();
		await(() -> !sending.isShowing());
		assertEquals("Connection timed out...Please try again", awaitStarted(message).getStringExtra("msg"));
	}
}
