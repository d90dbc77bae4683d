/*
 * Runs each money flow from its form through its confirm screen against the stub server, then
 * checks what each form and confirm screen refuses before a request leaves. register creates a
 * user by the sign-up call, with a phone from a shared counter. loggedIn writes the two preference
 * files a login writes, so tests start at the form without passing the login screen. Gateway pages
 * are checked through PostShadow, which records what the WebView was asked to post. Other results
 * are read from the TransactionDialog intent, toasts, field errors and the server's balances,
 * transfers, schedules and notices.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/**
 * The money jobs J12-J19 from their screens against the stub server, then the checks their
 * listeners make before anything is sent.
 */
@Config(shadows = MoneyTest.PostShadow.class)
public class MoneyTest extends ServerTest {

	/** Robolectric's WebView keeps no record of postUrl: this one does. */
	@Implements(WebView.class)
	public static class PostShadow extends ShadowWebView {
		/**
		 * The last posted URL and body; both stay null until postUrl runs.
		 */
		String url;
		String body;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			this.url = url;
			this.body = new String(postData);
		}
	}

	/**
	 * Seeded from the clock modulo 9000000 so runs start at differing suffixes; incremented
	 * atomically so every register call in a run gets a new phone.
	 */
	private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 9000000));

	/** A new individual on the stub server, as sign-up makes one; returns the phone. */
	private static String register(String fname, String lname) {
		// Seven zero-padded digits after 0803: a counter value of 1234568 gives 08031234568.
		String phone = String.format("0803%07d", NEXT.incrementAndGet());
		// success must be 1; the email is built from the phone, so it is unique whenever the phone
		// is.
		assertEquals(1, new UserFunctions().registerUser(fname, lname, phone + "@mail.test", phone, "1234")
				.optInt("success"));
		return phone;
	}

	/** A registered user with the preferences IndividualLoginTask stores for them. */
	private static String loggedIn(String type) {
		String phone = register("Ada", "Obi");
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("detPref", 0).edit().putString("name", "Ada Obi")
				.putString("mail", phone + "@mail.test").putString("phn", phone).putString("uid", "1")
				.putString("utype", type).commit();
		// The second file holds the phone in +234 form with the leading 0 dropped: 08031234568
		// becomes +2348031234568.
		app.getSharedPreferences("MyPrefsFile", 0).edit().putString("phone", "+234" + phone.substring(1))
				.putString("type", type).commit();
		return phone;
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void pick(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String error(Activity a, int id) {
		// String.valueOf turns a missing error into the text null, so assertions always compare
		// strings.
		return String.valueOf(((TextView) a.findViewById(id)).getError());
	}

	/** The message the result screen is opened with. */
	private static String result(Activity a) {
		// Every money request shown here ends on TransactionDialog, and the msg extra is what it
		// will display.
		Intent shown = awaitStarted(a);
		assertEquals(TransactionDialog.class.getName(), shown.getComponent().getClassName());
		return shown.getStringExtra("msg");
	}

	@Test
	public void j12_balanceButtonsShowTheServerBalance() {
		String phone = loggedIn("Individual");
		server.credit(phone, 750);
		Class<?>[] screens = { FundAccount.class, TransferAirtime.class, ScheduleActivity.class,
				MultipleTransfers.class, FundsTransfer.class };
		for (Class<?> screen : screens) {
			// The toast count before the click, so the wait sees a toast made by this screen's
			// balance request and not an earlier one.
			int shown = ShadowToast.shownToastCount();
			// Opened with a null intent: these forms need no extras for the balance button.
			click(open(screen.asSubclass(Activity.class), null), R.id.balance);
			await(() -> ShadowToast.shownToastCount() > shown);
			assertEquals(screen.getSimpleName(), "Your account balance is NGN 750.00",
					ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void j13_fundWalletPostsTheServersMerchantAndCurrencyToTheGateway() {
		String phone = loggedIn("Individual");
		FundAccount fund = open(FundAccount.class, null);
		type(fund, R.id.amount_holder, "1000");
		click(fund, R.id.btn_ok);
		ConfirmFundAccount confirm = open(ConfirmFundAccount.class, awaitStarted(fund));
		// merchantId is filled in after the screen opens, from the server, so wait for it before
		// clicking OK.
		await(() -> confirm.merchantId != null);
		click(confirm, R.id.btn_ok);
		WalletWebView page = open(WalletWebView.class, awaitStarted(confirm));

		PostShadow post = Shadow.extract(page.findViewById(R.id.webView1));
		assertEquals("https://fidelitypaygate.fidelitybankplc.com/cipg/MerchantServices/MakePayment.aspx", post.url);
		// The body is form-encoded: the space in Fund Account becomes %20 and the email's @
		// becomes %40.
		assertEquals("currCode=" + StubServer.CURRENCY + "&mercId=" + StubServer.MERCHANT_ID + "&orderId="
				+ confirm.transactionId + "&amt=1000&prod=Fund%20Account&email=" + phone + "%40mail.test", post.body);
		// the gateway is billing: opening its page credits nothing
		assertEquals(0, server.balance(phone), 0);
	}

	@Test
	public void j14_webpayFromTheDrawerPostsTheServersHashAndNotifyUrl() {
		loggedIn("Individual");
		Home home = open(Home.class, null);
		// Drawer position 3 is the entry that adds the webpay extra, which sends FundAccount on to
		// the webpay confirm screen.
		shadowOf(Home.getDrawerList(home)).performItemClick(3);
		FundAccount fund = open(FundAccount.class, awaitStarted(home));
		type(fund, R.id.amount_holder, "1000");
		click(fund, R.id.btn_ok);
		Intent confirmIntent = awaitStarted(fund);
		assertEquals(ConfirmFundAccountWebpay.class.getName(), confirmIntent.getComponent().getClassName());
		ConfirmFundAccountWebpay confirm = open(ConfirmFundAccountWebpay.class, confirmIntent);
		await(() -> confirm.hash != null);
		click(confirm, R.id.btn_ok);
		WalletWebViewWebpay page = open(WalletWebViewWebpay.class, awaitStarted(confirm));

		PostShadow post = Shadow.extract(page.findViewById(R.id.webView1));
		assertEquals("https://webpay.interswitchng.com/paydirect/pay", post.url);
		String tranx = confirm.transactionId;
		// The redirect URL points at the server's notify path for this transaction and is encoded
		// as one value with Uri.encode.
		assertEquals("product_id=" + StubServer.MERCHANT_ID + "&currency=" + StubServer.CURRENCY + "&amount=1000"
				+ "&txn_ref=" + tranx + "&cust_id=" + confirm.cswId + "&cust_name=Ada%20Obi&site_redirect_url="
				+ Uri.encode(server.url() + "/notify/" + tranx) + "&hash=" + confirm.hash, post.body);
	}

	@Test
	public void j15_quicktellerLoadsItsPage() {
		loggedIn("Individual");
		Quickteller q = open(Quickteller.class, null);
		assertEquals("https://www.quickteller.com/creditswitch",
				((ShadowWebView) Shadow.extract(q.findViewById(R.id.webview))).getLastLoadedUrl());
	}

	@Test
	public void j16_airtimeTransferDebitsAndRecords() {
		String phone = loggedIn("Individual");
		server.credit(phone, 1000);
		TransferAirtime form = open(TransferAirtime.class, null);
		pick(form, R.id.network_holder, 1);
		type(form, R.id.recipient_holder, "+234 805 111 2222");
		type(form, R.id.amount_holder, "200");
		click(form, R.id.btn_ok);
		ConfirmTransferAirtime confirm = open(ConfirmTransferAirtime.class, awaitStarted(form));
		click(confirm, R.id.btn_ok);

		// The recipient typed with +234 and spaces is sent as 08051112222: spaces dropped and +234
		// turned into a leading 0.
		assertEquals("Airtime of NGN 200.00 sent to 08051112222", result(confirm));
		// 1000 credited minus 200 sent leaves 800.
		assertEquals(800, server.balance(phone), 0);
		// The SMS notice arrives separately, so wait for it; it carries nil as its message.
		await(() -> server.notices().stream().anyMatch(n -> "airtimetransfersms".equals(n.get("tag"))
				&& "08051112222".equals(n.get("recipient")) && "nil".equals(n.get("msg"))));
	}

	@Test
	public void j17_scheduleStoresTheTransferForThePickedDateAndTime() {
		String phone = loggedIn("Individual");
		server.credit(phone, 1000);
		ScheduleActivity form = open(ScheduleActivity.class, null);
		// Network position 2 is stored as Glo, as the final assertion shows.
		pick(form, R.id.netSpin, 2);
		type(form, R.id.recipient, "08051113333");
		type(form, R.id.amountET, "300");
		type(form, R.id.message, "Happy birthday");
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		click(form, R.id.scheduleDate);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idle so the picker's callback writes the date into the form before the time is picked.
		shadowOf(Looper.getMainLooper()).idle();
		click(form, R.id.scheduleTime);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 5);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Frequency position 3 is stored by the server as frequency 2.
		pick(form, R.id.freqSpin, 3);
		// The form shows year/month/day with a one-based month and no zero padding.
		String day = tomorrow.get(Calendar.YEAR) + "/" + (tomorrow.get(Calendar.MONTH) + 1) + "/"
				+ tomorrow.get(Calendar.DAY_OF_MONTH);
		assertEquals(day, text(form, R.id.scheduleDate));
		assertEquals("09:05", text(form, R.id.scheduleTime));
		click(form, R.id.scheduleBut);
		ConfirmSchedule confirm = open(ConfirmSchedule.class, awaitStarted(form));
		click(confirm, R.id.scheduleBut);

		assertTrue(result(confirm).startsWith("Transfer of NGN 300.00 to 08051113333 scheduled for " + day));
		Map<String, String> stored = server.schedules().get(server.schedules().size() - 1);
		assertEquals("Glo|09:05|2|Happy birthday", stored.get("network") + "|" + stored.get("time") + "|"
				+ stored.get("frequency") + "|" + stored.get("message"));
		// The scheduled amount is taken at once: 1000 minus 300 leaves 700.
		assertEquals(700, server.balance(phone), 0);
	}

	@Test
	public void j18_multipleTransfersSendEveryShownRowInOneRequest() {
		String phone = loggedIn("Individual");
		server.credit(phone, 1000);
		MultipleTransfers form = open(MultipleTransfers.class, null);
		int[][] rows = { { R.id.net1, R.id.rec1, R.id.amount1 }, { R.id.net2, R.id.rec2, R.id.amount2 },
				{ R.id.net3, R.id.rec3, R.id.amount3 } };
		// addBut2 shows the third row; without it only two rows would be sent.
		click(form, R.id.addBut2);
		for (int i = 0; i < rows.length; i++) {
			pick(form, rows[i][0], i + 1);
			// Recipients 08051114440 to 08051114442 with amounts 100, 200 and 300, so 600 in all.
			type(form, rows[i][1], "0805111444" + i);
			type(form, rows[i][2], String.valueOf(100 * (i + 1)));
		}
		click(form, R.id.transferBut);
		ConfirmMTransfer confirm = open(ConfirmMTransfer.class, awaitStarted(form));
		click(confirm, R.id.transferBut);

		assertEquals("3 transfers of NGN 600.00 in all were successful", result(confirm));
		// 1000 minus the 600 sent leaves 400.
		assertEquals(400, server.balance(phone), 0);
		assertEquals(3, server.transfers(phone).size());
		// The third row's recipient is stored third, so the server keeps the rows' order.
		assertEquals("08051114442", server.transfers(phone).get(2).get("recipient"));
	}

	@Test
	public void j19_walletTransferShowsTheRecipientAndMovesTheMoney() {
		String phone = loggedIn("Individual");
		String friend = register("Bola", "Ade");
		server.credit(phone, 1000);
		FundsTransfer form = open(FundsTransfer.class, null);
		type(form, R.id.recipient_holder, friend);
		type(form, R.id.amount_holder, "300");
		pick(form, R.id.commission, 1);
		click(form, R.id.btn_transfer);
		ConfirmFundsTransfer confirm = open(ConfirmFundsTransfer.class, awaitStarted(form));
		// The recipient's name is looked up from the server after opening; the matching name shows
		// the lookup finished.
		await(() -> text(confirm, R.id.name_holder).equals("Bola Ade"));
		click(confirm, R.id.btn_transfer);

		assertTrue(result(confirm).startsWith("NGN 300.00 has been sent to Bola Ade"));
		assertEquals(700, server.balance(phone), 0);
		// Both balances move by the 300 sent.
		assertEquals(300, server.balance(friend), 0);
		// The notice goes to the recipient's phone in +234 form.
		await(() -> server.notices().stream().anyMatch(n -> "p2psms".equals(n.get("tag"))
				&& ("+234" + friend.substring(1)).equals(n.get("recipient"))));
	}

	// ---- the checks made before a request goes out ----

	@Test
	public void fundAccountNeedsAnAmountOfTheUsersMinimum() {
		loggedIn("Individual");
		FundAccount fund = open(FundAccount.class, null);
		click(fund, R.id.btn_ok);
		assertEquals("Enter an amount", error(fund, R.id.amount_holder));
		type(fund, R.id.amount_holder, "49");
		click(fund, R.id.btn_ok);
		assertEquals("Minimum amount is NGN 50", error(fund, R.id.amount_holder));
		assertNull(shadowOf(fund).getNextStartedActivity());

		// The same screen for an agent: after switching the stored user type, the minimum rises
		// from 50 to 30000.
		loggedIn("Agent");
		FundAccount agent = open(FundAccount.class, null);
		type(agent, R.id.amount_holder, "29999");
		click(agent, R.id.btn_ok);
		assertEquals("Minimum amount is NGN 30000", error(agent, R.id.amount_holder));
		assertNull(shadowOf(agent).getNextStartedActivity());
	}

	@Test
	public void airtimeFormNeedsNetworkRecipientAndAmountInRange() {
		loggedIn("Individual");
		TransferAirtime form = open(TransferAirtime.class, null);
		click(form, R.id.btn_ok);
		assertEquals("Select a network", ShadowToast.getTextOfLatestToast());
		pick(form, R.id.network_holder, 1);
		type(form, R.id.recipient_holder, "0805111");
		click(form, R.id.btn_ok);
		assertEquals("Enter a valid Nigerian mobile number", ShadowToast.getTextOfLatestToast());
		type(form, R.id.recipient_holder, "08051112222");
		click(form, R.id.btn_ok);
		assertEquals("Enter an amount", error(form, R.id.amount_holder));
		type(form, R.id.amount_holder, "49");
		click(form, R.id.btn_ok);
		assertEquals("Minimum amount is NGN 50", error(form, R.id.amount_holder));
		// 100001 is one above the 100000 maximum.
		type(form, R.id.amount_holder, "100001");
		click(form, R.id.btn_ok);
		assertEquals("Maximum amount is NGN 100,000", error(form, R.id.amount_holder));
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void transferFormsCheckCommissionRecipientsAndAmounts() {
		loggedIn("Individual");
		FundsTransfer wallet = open(FundsTransfer.class, null);
		type(wallet, R.id.recipient_holder, "08051115555");
		type(wallet, R.id.amount_holder, "20");
		// Commission is checked before the amount, so the too-small 20 is not reported yet.
		click(wallet, R.id.btn_transfer);
		assertEquals("Select a Commission", ShadowToast.getTextOfLatestToast());
		pick(wallet, R.id.commission, 1);
		click(wallet, R.id.btn_transfer);
		assertEquals("Minimum amount is NGN 50", error(wallet, R.id.amount_holder));
		type(wallet, R.id.recipient_holder, "0805111");
		click(wallet, R.id.btn_transfer);
		// This toast ends with a space, unlike the airtime form's.
		assertEquals("Enter a valid Nigerian mobile number ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(wallet).getNextStartedActivity());

		MultipleTransfers multi = open(MultipleTransfers.class, null);
		pick(multi, R.id.net1, 1);
		pick(multi, R.id.net2, 1);
		type(multi, R.id.rec1, "08051116666");
		type(multi, R.id.rec2, "0805111");
		type(multi, R.id.amount1, "10");
		type(multi, R.id.amount2, "100");
		click(multi, R.id.transferBut);
		assertEquals("Enter a valid Nigerian mobile number", ShadowToast.getTextOfLatestToast());
		type(multi, R.id.rec2, "08051117777");
		click(multi, R.id.transferBut);
		// The multi-row form names the failing amount field after >>.
		assertEquals("Minimum amount is NGN 50 >> amount1", ShadowToast.getTextOfLatestToast());
		// a shown row left empty stops the whole request
		type(multi, R.id.amount1, "100");
		// A third row shown but left empty makes the form refuse as a whole.
		click(multi, R.id.addBut2);
		click(multi, R.id.transferBut);
		assertEquals("Error(s) on page. Kindly fix", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(multi).getNextStartedActivity());
	}

	@Test
	public void scheduleNeedsADateFromToday() {
		loggedIn("Individual");
		ScheduleActivity form = open(ScheduleActivity.class, null);
		pick(form, R.id.netSpin, 1);
		type(form, R.id.recipient, "08051118888");
		type(form, R.id.amountET, "100");
		click(form, R.id.scheduleBut);
		assertEquals("Pick a date", ShadowToast.getTextOfLatestToast());

		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// Built directly as ConfirmSchedule's intent so the confirm screen's own date check is
		// tried with yesterday's date.
		Intent old = new Intent().putExtra("phone", "+2348031110000").putExtra("network", "MTN")
				.putExtra("amount", "100").putExtra("recipient", "08051118888").putExtra("msg", "nil")
				.putExtra("time", "10:00").putExtra("freq", "Once").putExtra("date", yesterday.get(Calendar.YEAR)
						+ "/" + (yesterday.get(Calendar.MONTH) + 1) + "/" + yesterday.get(Calendar.DAY_OF_MONTH));
		ConfirmSchedule confirm = open(ConfirmSchedule.class, old);
		click(confirm, R.id.scheduleBut);
		assertEquals("Invalid date", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(confirm).getNextStartedActivity());
	}

	/** Waits for the progress dialog shown last to close; returns the message shown after it. */
	private static String failure(Activity screen) {
		// Read straight after the click that showed the progress dialog, before another dialog can
		// replace it as latest.
		Dialog progress = ShadowDialog.getLatestDialog();
		await(() -> !progress.isShowing());
		return result(screen);
	}

	@Test
	public void repliesWithoutTheirKeysCloseTheProgressAndShowAFailure() {
		String phone = loggedIn("Individual");
		String friend = register("Bola", "Ade");
		Intent wallet = new Intent().putExtra("phone", phone).putExtra("commission", "1%").putExtra("amount", "300")
				.putExtra("recipient", "+234" + friend.substring(1)).putExtra("msg", "nil");
		ConfirmFundsTransfer send = open(ConfirmFundsTransfer.class, wallet);
		await(() -> text(send, R.id.name_holder).equals("Bola Ade"));
		// Switched on only after the name lookup finished, so just the transfer gets a keyless
		// reply.
		replyWithoutKeys();
		click(send, R.id.btn_transfer);
		assertEquals("Connection timed out...Please try again after two (2) minutes", failure(send));
		// Reopening now fails at the name lookup, which shows the message without the two-minute
		// advice.
		assertEquals("Connection timed out...Please try again", failure(open(ConfirmFundsTransfer.class, wallet)));

		Intent fund = new Intent().putExtra("names", "Ada Obi").putExtra("amount", "1000").putExtra("phone", phone)
				.putExtra("email", phone + "@mail.test");
		// Both fund confirm screens fail on fetching their server values after opening.
		assertEquals("Connection timed out...Please try again", failure(open(ConfirmFundAccount.class, fund)));
		assertEquals("Connection timed out...Please try again", failure(open(ConfirmFundAccountWebpay.class, fund)));

		Class<?>[] screens = { TransferAirtime.class, ScheduleActivity.class, MultipleTransfers.class,
				FundsTransfer.class };
		for (Class<?> screen : screens) {
			Activity form = open(screen.asSubclass(Activity.class), null);
			// The balance button on each form meets the same keyless reply.
			click(form, R.id.balance);
			assertEquals(screen.getSimpleName(), "Connection timed out...Please try again", failure(form));
		}

		ConfirmTransferAirtime airtime = open(ConfirmTransferAirtime.class, new Intent().putExtra("phone", phone)
				.putExtra("network", "MTN").putExtra("amount", "150").putExtra("recipient", "08051119999")
				.putExtra("name", "nil"));
		click(airtime, R.id.btn_ok);
		assertEquals("Connection timed out...Please try again after two (2) minutes", failure(airtime));
		ConfirmMTransfer multi = open(ConfirmMTransfer.class, new Intent().putExtra("phone", phone)
				.putExtra("net1", "MTN").putExtra("amt1", "100").putExtra("rec1", "08051114440")
				.putExtra("net2", "Glo").putExtra("amt2", "100").putExtra("rec2", "08051114441"));
		click(multi, R.id.transferBut);
		// The multi-transfer and schedule confirms word their message with Kindly.
		assertEquals("Connection timed out...Kindly try again after two (2) minutes", failure(multi));
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		ConfirmSchedule schedule = open(ConfirmSchedule.class, new Intent().putExtra("phone", phone)
				.putExtra("network", "MTN").putExtra("amount", "100").putExtra("recipient", "08051118888")
				.putExtra("msg", "nil").putExtra("time", "10:00").putExtra("freq", "Once").putExtra("date",
						tomorrow.get(Calendar.YEAR) + "/" + (tomorrow.get(Calendar.MONTH) + 1) + "/"
								+ tomorrow.get(Calendar.DAY_OF_MONTH)));
		click(schedule, R.id.scheduleBut);
		assertEquals("Connection timed out...Kindly try again after two (2) minutes", failure(schedule));
	}

	@Test
	public void amountsThatAreNoWholeNumberGetTheAmountMessage() {
		String phone = loggedIn("Individual");
		FundAccount fund = open(FundAccount.class, null);
		// 12.5 is not a whole number and gets the same message as an amount below 50.
		type(fund, R.id.amount_holder, "12.5");
		click(fund, R.id.btn_ok);
		assertEquals("Minimum amount is NGN 50", error(fund, R.id.amount_holder));

		TransferAirtime airtime = open(TransferAirtime.class, null);
		pick(airtime, R.id.network_holder, 1);
		type(airtime, R.id.recipient_holder, "08051112222");
		type(airtime, R.id.amount_holder, "12.5");
		click(airtime, R.id.btn_ok);
		assertEquals("Minimum amount is NGN 50", error(airtime, R.id.amount_holder));
		// An empty amount in the confirm intent gets the minimum message as a toast.
		click(open(ConfirmTransferAirtime.class, new Intent().putExtra("phone", phone).putExtra("network", "MTN")
				.putExtra("amount", "").putExtra("recipient", "08051119999").putExtra("name", "nil")), R.id.btn_ok);
		assertEquals("Minimum amount is NGN 50", ShadowToast.getTextOfLatestToast());

		FundsTransfer wallet = open(FundsTransfer.class, null);
		type(wallet, R.id.recipient_holder, "08051115555");
		type(wallet, R.id.amount_holder, "12.5");
		pick(wallet, R.id.commission, 1);
		click(wallet, R.id.btn_transfer);
		assertEquals("Minimum amount is NGN 50", error(wallet, R.id.amount_holder));
		ConfirmFundsTransfer send = open(ConfirmFundsTransfer.class, new Intent().putExtra("phone", phone)
				.putExtra("commission", "1%").putExtra("amount", "12.5").putExtra("recipient", "+2348051115555")
				.putExtra("msg", "nil"));
		// Wait for the name lookup's progress to close before clicking transfer.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(send, R.id.btn_transfer);
		assertEquals("Minimum amount is NGN 50", ShadowToast.getTextOfLatestToast());

		MultipleTransfers multi = open(MultipleTransfers.class, null);
		pick(multi, R.id.net1, 1);
		pick(multi, R.id.net2, 1);
		type(multi, R.id.rec1, "08051116666");
		type(multi, R.id.rec2, "08051117777");
		type(multi, R.id.amount1, "100");
		type(multi, R.id.amount2, "12.5");
		click(multi, R.id.transferBut);
		assertEquals("Minimum amount is NGN 50 >> amount2", ShadowToast.getTextOfLatestToast());

		ScheduleActivity schedule = open(ScheduleActivity.class, null);
		pick(schedule, R.id.netSpin, 1);
		pick(schedule, R.id.freqSpin, 1);
		type(schedule, R.id.recipient, "08051118888");
		// 99999999999 is larger than an int can hold, and it too gets the minimum message.
		type(schedule, R.id.amountET, "99999999999");
		((TextView) schedule.findViewById(R.id.scheduleDate)).setText("2099/1/1");
		((TextView) schedule.findViewById(R.id.scheduleTime)).setText("10:00");
		// Date and time are written straight into the views, skipping the pickers.
		click(schedule, R.id.scheduleBut);
		assertEquals("Minimum amount is NGN 50", error(schedule, R.id.amountET));
		click(open(ConfirmSchedule.class, new Intent().putExtra("phone", phone).putExtra("network", "MTN")
				.putExtra("amount", "12.5").putExtra("recipient", "08051118888").putExtra("msg", "nil")
				.putExtra("time", "10:00").putExtra("freq", "Once").putExtra("date", "2099/1/1")), R.id.scheduleBut);
		assertEquals("Minimum amount is NGN 50", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serverValuesOfZeroDoNotOpenTheGateway() {
		String phone = loggedIn("Individual");
		Intent fund = new Intent().putExtra("names", "Ada Obi").putExtra("amount", "1000").putExtra("phone", phone)
				.putExtra("email", phone + "@mail.test");
		ConfirmFundAccount confirm = open(ConfirmFundAccount.class, fund);
		await(() -> confirm.merchantId != null);
		// Overwritten after the server's values arrived; with a currency of 0 the gateway screen
		// is not started.
		confirm.currency = String.valueOf(0);
		click(confirm, R.id.btn_ok);
		assertNull(shadowOf(confirm).getNextStartedActivity());

		ConfirmFundAccountWebpay webpay = open(ConfirmFundAccountWebpay.class, fund);
		await(() -> webpay.hash != null);
		webpay.currency = String.valueOf(0);
		click(webpay, R.id.btn_ok);
		assertNull(shadowOf(webpay).getNextStartedActivity());
	}

	@Test
	public void aTransferBeyondTheBalanceIsRefusedByTheServer() {
		String phone = loggedIn("Individual");
		server.credit(phone, 100);
		Intent airtime = new Intent().putExtra("phone", "+234" + phone.substring(1)).putExtra("network", "MTN")
				.putExtra("amount", "150").putExtra("recipient", "08051119999").putExtra("name", "nil");
		ConfirmTransferAirtime confirm = open(ConfirmTransferAirtime.class, airtime);
		click(confirm, R.id.btn_ok);

		// The server refuses 150 against a balance of 100 and its message reaches the dialog;
		// balance and transfer list stay unchanged.
		assertEquals("Insufficient balance. Your balance is NGN 100.00", result(confirm));
		assertEquals(100, server.balance(phone), 0);
		assertTrue(server.transfers(phone).isEmpty());
	}
}
