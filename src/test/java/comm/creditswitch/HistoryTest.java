/*
 * Walks the transaction history screens. choose opens the history screen, picks transfer or
 * funding, picks a period row in CustomDialog and returns the list screen that row starts.
 * firstRow waits for that list's adapter and joins the text of row 0. The tests seed the server
 * with real credits and transfers, then check the rows under each period, the agent list variants
 * and the refusal for an empty day. They also check that all four list screens close their
 * progress dialog on keyless or empty replies.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20: TransactionHistory -> CustomDialog (all, today, yesterday, DateDialog) -> the lists. */
public class HistoryTest extends SignedInTest {

	/** Opens TransactionHistory, picks the mode's entry and, in CustomDialog, the given row. */
	private static Activity choose(int mode, int row) throws Exception {
		// mode is a view id on the history screen, transfer or acctFund, and row a period's layout
		// id in CustomDialog.
		TransactionHistory history = Robolectric.buildActivity(TransactionHistory.class).setup().get();
		history.findViewById(mode).performClick();
		CustomDialog dialog = startNext(history);
		dialog.findViewById(row).performClick();
		return startNext(dialog);
	}

	/** The texts of the list's first row, once the server's rows are shown. */
	private static String firstRow(Activity list) {
		ListView view = (ListView) list.findViewById(R.id.list_transactionDetails);
		// Rows come from a background request, so wait for an adapter with at least one row before
		// asking for row 0.
		await(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0);
		ViewGroup row = (ViewGroup) view.getAdapter().getView(0, null, view);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			// Each child is cast to TextView; texts are joined by single spaces, so adjacent
			// amount and status views read as 100.00 Successful.
			texts.append(((TextView) row.getChildAt(i)).getText()).append(' ');
		}
		return texts.toString();
	}

	/** The four list screens, each with its own history task. */
	private static final Class<?>[] LISTS = { ListViewFund.class, ListViewTransfer.class, AgentListViewFund.class,
			AgentListViewTransfer.class };

	/** Opens the list screen and waits until its progress dialog is gone. */
	private static void openAndAwaitDismiss(Class<?> list) {
		// Reset so the toast check that follows cannot read a toast left by the previous list.
		ShadowToast.reset();
		Robolectric.buildActivity(list.asSubclass(Activity.class)).setup();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The latest dialog after setup must be the list's progress dialog, or the wait below
		// would watch the wrong one.
		assertTrue(progress instanceof ProgressDialog);
		await(() -> !progress.isShowing());
	}

	@Test
	public void listsEndTheirProgressOnKeylessReplies() throws Exception {
		signIn("Individual");
		replyWithoutKeys();
		for (Class<?> list : LISTS) {
			openAndAwaitDismiss(list);
			assertEquals("Check your internet connection.", ShadowToast.getTextOfLatestToast());
		}
	}

	/** A server that reports success with no rows (the stub server refuses an empty history instead). */
	@Test
	public void listsEndTheirProgressOnASuccessWithoutRows() throws Exception {
		signIn("Individual");
		// Port 0 lets the system pick a free port; api.host is then pointed at it so the app sends
		// its requests to this server.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", exchange -> {
			// Success 1 with empty user and agent arrays, the case the shared server does not
			// produce.
			byte[] body = "{\"success\":1,\"user\":[],\"agent\":[]}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		empty.start();
		System.setProperty("api.host", "http://127.0.0.1:" + empty.getAddress().getPort());
		try {
			for (Class<?> list : LISTS) {
				openAndAwaitDismiss(list);
			}
		} finally {
			// Stopped in finally so a failed assertion does not leave the port bound.
			empty.stop(0);
		}
	}

	@Test
	public void transferMadeNowIsListedUnderAllTodayAndItsDate() throws Exception {
		String phone = signIn("Individual");
		server.credit(phone, 500);
		String recipient = newPhone();
		new UserFunctions().mobileTransfer(recipient, "100", "MTN", phone, "Individual");

		// layout1 and layout2 are the all and today rows; a transfer made now must show first
		// under both.
		for (int row : new int[] { R.id.layout1, R.id.layout2 }) {
			String shown = firstRow(choose(R.id.transfer, row));
			assertTrue(shown, shown.contains(recipient) && shown.contains("100.00 Successful"));
		}

		DateDialog dates = (DateDialog) choose(R.id.transfer, R.id.layout4);
		// Today is taken in the Africa/Lagos zone rather than the machine's default, so near
		// midnight it can differ from the local date.
		LocalDate today = LocalDate.now(ZoneId.of("Africa/Lagos"));
		// Both pickers are set to today; DatePicker months are zero-based, hence the minus one.
		for (int id : new int[] { R.id.datePickerFromDate, R.id.datePickerToDate }) {
			((DatePicker) dates.findViewById(id)).updateDate(today.getYear(), today.getMonthValue() - 1,
					today.getDayOfMonth());
		}
		// button1 submits the picked range and opens the matching list.
		dates.findViewById(R.id.button1).performClick();
		assertTrue(firstRow(startNext(dates)).contains(recipient));
	}

	/** Individuals' funding rows; a day without rows shows the server's refusal and goes back. */
	@Test
	public void fundHistoryListsCreditsAndRefusesAnEmptyDay() throws Exception {
		String phone = signIn("Individual");
		server.credit(phone, 250);
		assertTrue(firstRow(choose(R.id.acctFund, R.id.layout1)).contains("250.00 Successful"));

		// layout3 is yesterday, when this fresh user has no funding rows. The server's refusal is
		// toasted and the list sends the user back to TransactionHistory.
		Activity yesterday = choose(R.id.acctFund, R.id.layout3);
		await(() -> "No transaction record found".equals(ShadowToast.getTextOfLatestToast()));
		Intent back = shadowOf(yesterday).getNextStartedActivity();
		assertEquals(TransactionHistory.class.getName(), back.getComponent().getClassName());
	}

	/** Agents' rows come from the agent endpoint, into AgentListViewTransfer and AgentListViewFund. */
	@Test
	public void agentHistoryComesFromTheAgentEndpoint() throws Exception {
		String phone = signIn("Agent");
		server.credit(phone, 700);
		String recipient = newPhone();
		new UserFunctions().agentMobileTransfer(recipient, "300", "Glo", phone, "Agent");

		// For an agent the same choices open the agent list screens, fed from the agent endpoint.
		Activity transfers = choose(R.id.transfer, R.id.layout1);
		assertTrue(transfers instanceof AgentListViewTransfer);
		assertTrue(firstRow(transfers).contains(recipient + " 300.00 Successful"));
		Activity funds = choose(R.id.acctFund, R.id.layout2);
		assertTrue(funds instanceof AgentListViewFund);
		assertTrue(firstRow(funds).contains("700.00 Successful"));
	}
}
