/*
 * Stand-in for the app's server: NOT the real service. A small program on the JDK's HTTP server
 * that answers, from state kept in memory, every endpoint and tag that
 * comm.creditswitch.UserFunctions sends (the api.host setting points the app at it), and mounts
 * the push API stand-in (PushApi) on "/2/". Individuals live on the app endpoints, agents on the
 * agent endpoints; requests that carry a "type" field (Individual/Agent) pick the kind by it.
 *
 *   appInterface.php / agentInterface.php, by "tag":
 *     login (userid = phone or email, password)   success + user{fname,lname,email,phone,uid,
 *                                                   balance,created_at}; wrong password refused
 *     verifydata (email, phone)                     refuses an email or phone already taken
 *     register (fname, lname, email, phone, password)  creates the account, balance 0
 *     sendcode (phone, type)                        "sends" a new code by SMS, answers it as code
 *     forpass (email, type)                         known email: message; unknown: refused
 *     chgpass (oldpas, newpas, email)               needs the old password
 *     verifyemail (email)                           known email: verification "sent"
 *     getbalance (phone)                            balance
 *     fundtransfer (phone=recipient, amount, commission, sender, type)  moves money between
 *                                                   wallets, refuses too little balance
 *     getName (phone, type)                         recipient's name as success_msg
 *     scheduletransfer (phone, amount, sender, network, date, time, message, frequency, type)
 *                                                   stores the schedule, debits the sender
 *     transferhist / fundhist (phone), transferhistdate / fundhistdate (phone, date)
 *                                                   rows newest first, under "user" (app) or
 *                                                   "agent" (agent endpoint); date is today,
 *                                                   yesterday, y-m-d or y-m-d*y-m-d
 *     directmsg (name, phone, email, type, msg)     stores the message
 *     userguide (mail)                              the guide text as success_msg
 *     airtimetransfersms / p2psms (recipient, amt, sndr, msg, type, email)  stores the SMS notice
 *   app/mobifintransferApp.php, app/mobifintransfer_agent.php (phone, amount, network, sender,
 *     name)                                         airtime: debits the sender, records the row
 *   app/mobifinmultitransfer_app.php (net[], amount[], recip[], sender, type)  every row at once
 *   androidAppWallet.php, androidAppWallet2.php, tag hash / fundFid / agenthash (names, phone,
 *     email, amount, custid, tranxid, type)        what the gateway page needs: curr, mertid,
 *                                                   tranxid, a hash of them; fundFid adds the
 *                                                   notify URL parts u1..u4. Credits nothing.
 *
 * Test-only calls (the payment gateway is billing: only a test's own call credits a wallet):
 *   shared(), start(port), url(), stop(), main(args) runs on args[0] or 8099 until killed;
 *   register(type, fname, lname, email, phone, password) adds an account as sign-up would;
 *   credit(phone, amount) and balance(phone) act on the wallet with that phone, an individual's
 *   if one has it, else an agent's (a credit is listed in its fund history);
 *   MERCHANT_ID and CURRENCY are what the wallet endpoints answer;
 *   lastCode(phone) is the code last "sent" by SMS;
 *   transfers(phone) the transfer rows of that wallet; schedules(), messages() (direct
 *   messages) and notices() (SMS notices) what was stored, oldest first.
 * Phones compare by their local form: 0803..., +234803... and 234803... are one number.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

	/** What the wallet endpoints answer as the gateway's merchant id and currency (naira). */
	public static final String MERCHANT_ID = "STUB-MERCHANT-01";
	public static final String CURRENCY = "566";

	private static final ZoneId LAGOS = ZoneId.of("Africa/Lagos");
	private static final String GUIDE = "User guide: fund your wallet from Fund Account, then send"
			+ " airtime to one phone (Transfer Airtime), to several (Multiple Transfers), later"
			+ " (Schedule) or money to another wallet (Funds Transfer). Your records are under"
			+ " Transaction History.";
	private static StubServer shared;

	public final PushApi pushApi = new PushApi();
	private final HttpServer http;
	private final SecureRandom random = new SecureRandom();
	private final List<Account> accounts = new ArrayList<>();
	private final Map<String, String> codes = new LinkedHashMap<>();
	private final List<Map<String, String>> schedules = new ArrayList<>();
	private final List<Map<String, String>> messages = new ArrayList<>();
	private final List<Map<String, String>> notices = new ArrayList<>();

	/** One wallet of an individual or an agent. */
	private static class Account {
		boolean agent;
		String fname, lname, email, phone, password, uid;
		long created = System.currentTimeMillis() / 1000;
		double balance;
		final List<Map<String, String>> transfers = new ArrayList<>();
		final List<Map<String, String>> funds = new ArrayList<>();
	}

	/** The form fields of one request, repeated names kept in order. */
	private static class Form {
		final List<String[]> pairs = new ArrayList<>();

		String get(String name) {
			for (String[] pair : pairs) {
				if (pair[0].equals(name)) {
					return pair[1];
				}
			}
			return "";
		}

		List<String> all(String name) {
			List<String> values = new ArrayList<>();
			for (String[] pair : pairs) {
				if (pair[0].equals(name)) {
					values.add(pair[1]);
				}
			}
			return values;
		}
	}

	/** An answer that refuses the request with its error_msg. */
	private static class Refusal extends Exception {
		Refusal(String message) {
			super(message);
		}
	}

	public static synchronized StubServer shared() {
		if (shared == null) {
			shared = start(0);
		}
		return shared;
	}

	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/2/", pushApi);
		http.createContext("/", this::handle);
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
		System.out.println("Stub server at " + server.url());
	}

	// ---- test-only calls ----

	public synchronized void register(String type, String fname, String lname, String email, String phone,
			String password) {
		Account account = new Account();
		account.agent = "Agent".equals(type);
		account.fname = fname;
		account.lname = lname;
		account.email = email;
		account.phone = phone;
		account.password = password;
		account.uid = UUID.randomUUID().toString();
		accounts.add(account);
	}

	public synchronized void credit(String phone, double amount) {
		Account account = anyKind(phone);
		account.balance += amount;
		account.funds.add(row("gtpay_tranx_id", "CREDIT" + System.nanoTime(), "amount", money(amount),
				"status_msg", "Successful"));
	}

	public synchronized double balance(String phone) {
		return anyKind(phone).balance;
	}

	public synchronized String lastCode(String phone) {
		return codes.get(local(phone));
	}

	public synchronized List<Map<String, String>> transfers(String phone) {
		return new ArrayList<>(anyKind(phone).transfers);
	}

	public synchronized List<Map<String, String>> schedules() {
		return new ArrayList<>(schedules);
	}

	public synchronized List<Map<String, String>> messages() {
		return new ArrayList<>(messages);
	}

	public synchronized List<Map<String, String>> notices() {
		return new ArrayList<>(notices);
	}

	private Account anyKind(String phone) {
		Account account = find(false, phone);
		account = account != null ? account : find(true, phone);
		if (account == null) {
			throw new IllegalArgumentException("no account with phone " + phone);
		}
		return account;
	}

	// ---- requests ----

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String query = exchange.getRequestURI().getRawQuery();
		Form form = parse(query == null ? body : query + "&" + body);
		String path = exchange.getRequestURI().getPath();
		String host = exchange.getRequestHeaders().getFirst("Host");
		JSONObject reply;
		try {
			synchronized (this) {
				reply = answer(path, form, host);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] out = (reply == null ? "{\"error\":1,\"error_msg\":\"Not found\"}" : reply.toString())
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static Form parse(String encoded) {
		Form form = new Form();
		for (String part : encoded.split("&")) {
			if (part.isEmpty()) {
				continue;
			}
			int eq = part.indexOf('=');
			String name = eq < 0 ? part : part.substring(0, eq);
			String value = eq < 0 ? "" : part.substring(eq + 1);
			form.pairs.add(new String[] { URLDecoder.decode(name, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8) });
		}
		return form;
	}

	private JSONObject answer(String path, Form form, String host) throws JSONException {
		String tag = form.get("tag");
		JSONObject reply = new JSONObject();
		if (!tag.isEmpty()) {
			reply.put("tag", tag);
		}
		try {
			switch (path) {
			case "/appInterface.php":
				tagged(false, tag, form, reply);
				break;
			case "/agentInterface.php":
				tagged(true, tag, form, reply);
				break;
			case "/app/mobifintransferApp.php":
				airtime(false, form, reply);
				break;
			case "/app/mobifintransfer_agent.php":
				airtime(true, form, reply);
				break;
			case "/app/mobifinmultitransfer_app.php":
				multi(form, reply);
				break;
			case "/androidAppWallet.php":
			case "/androidAppWallet2.php":
				wallet(tag, form, host, reply);
				break;
			default:
				return null;
			}
			reply.put("success", 1).put("error", 0);
		} catch (Refusal refusal) {
			reply.put("success", 0).put("error", 1).put("error_msg", refusal.getMessage());
		}
		return reply;
	}

	private void tagged(boolean agent, String tag, Form form, JSONObject reply) throws Refusal, JSONException {
		boolean typeAgent = "Agent".equals(form.get("type"));
		switch (tag) {
		case "login": {
			String userid = form.get("userid");
			Account account = userid.contains("@") ? byEmail(agent, userid) : find(agent, userid);
			if (account == null || !account.password.equals(form.get("password"))) {
				throw new Refusal("Incorrect phone number/email or password!");
			}
			reply.put("uid", account.uid).put("user", user(account));
			break;
		}
		case "verifydata":
			free(agent, form.get("email"), form.get("phone"));
			reply.put("success_msg", "Details accepted");
			break;
		case "register": {
			free(agent, form.get("email"), form.get("phone"));
			register(agent ? "Agent" : "Individual", form.get("fname"), form.get("lname"), form.get("email"),
					form.get("phone"), form.get("password"));
			Account account = find(agent, form.get("phone"));
			reply.put("uid", account.uid).put("user", user(account));
			break;
		}
		case "sendcode": {
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(local(form.get("phone")), code);
			// The app splits "code" into two words, each accepted (VerifyCodeClickListener,
			// AgentVerifyConfirmCodeListener): both are the code sent.
			reply.put("code", code + " " + code).put("success_msg", "A verification code has been sent to " + form.get("phone"));
			break;
		}
		case "forpass": {
			Account account = byEmail(typeAgent, form.get("email"));
			if (account == null) {
				throw new Refusal("The email " + form.get("email") + " is not registered");
			}
			reply.put("success_msg", "Your password has been sent to " + account.email);
			break;
		}
		case "chgpass": {
			Account account = byEmail(agent, form.get("email"));
			if (account == null) {
				throw new Refusal("Account not found");
			}
			if (!account.password.equals(form.get("oldpas"))) {
				throw new Refusal("Your old password is incorrect");
			}
			account.password = form.get("newpas");
			reply.put("success_msg", "Your password has been changed. Please log in again.");
			break;
		}
		case "verifyemail": {
			Account account = byEmail(false, form.get("email"));
			if ((account == null ? byEmail(true, form.get("email")) : account) == null) {
				throw new Refusal("The email " + form.get("email") + " is not registered");
			}
			reply.put("success_msg", "A verification link has been sent to " + form.get("email"));
			break;
		}
		case "getbalance":
			reply.put("balance", money(account(agent, form.get("phone")).balance));
			break;
		case "getName": {
			Account account = recipient(typeAgent, form.get("phone"));
			reply.put("success_msg", account.fname + " " + account.lname);
			break;
		}
		case "fundtransfer": {
			Account sender = account(typeAgent, form.get("sender"));
			Account recipient = recipient(typeAgent, form.get("phone"));
			double amount = amount(form.get("amount"));
			debit(sender, amount);
			recipient.balance += amount;
			sender.transfers.add(row("recipient", recipient.phone, "amount", money(amount), "commission",
					form.get("commission"), "network", "wallet", "mobifin_response", "Successful"));
			recipient.funds.add(row("gtpay_tranx_id", "P2P" + System.nanoTime(), "amount", money(amount),
					"status_msg", "Successful"));
			reply.put("balance", money(sender.balance)).put("success_msg", "NGN " + money(amount)
					+ " has been sent to " + recipient.fname + " " + recipient.lname + " (" + recipient.phone + ")");
			break;
		}
		case "scheduletransfer": {
			Account sender = account(typeAgent, form.get("sender"));
			double amount = amount(form.get("amount"));
			debit(sender, amount);
			Map<String, String> schedule = new LinkedHashMap<>();
			for (String name : new String[] { "phone", "amount", "sender", "network", "date", "time", "message",
					"frequency", "type" }) {
				schedule.put(name, form.get(name));
			}
			schedules.add(schedule);
			reply.put("balance", money(sender.balance)).put("success_msg", "Transfer of NGN " + money(amount)
					+ " to " + form.get("phone") + " scheduled for " + form.get("date") + " " + form.get("time"));
			break;
		}
		case "transferhist":
		case "transferhistdate":
		case "fundhist":
		case "fundhistdate": {
			Account account = account(agent, form.get("phone"));
			boolean byDate = tag.endsWith("date");
			LocalDate[] range = byDate ? range(form.get("date")) : null;
			JSONArray rows = new JSONArray();
			List<Map<String, String>> records = tag.startsWith("fund") ? account.funds : account.transfers;
			for (int i = records.size() - 1; i >= 0; i--) {
				LocalDate day = new Date(Long.parseLong(records.get(i).get("dates")) * 1000).toInstant()
						.atZone(LAGOS).toLocalDate();
				if (range == null || !day.isBefore(range[0]) && !day.isAfter(range[1])) {
					rows.put(new JSONObject(records.get(i)));
				}
			}
			if (rows.length() == 0) {
				throw new Refusal("No transaction record found");
			}
			reply.put(agent ? "agent" : "user", rows);
			break;
		}
		case "directmsg":
			messages.add(row("name", form.get("name"), "phone", form.get("phone"), "email", form.get("email"),
					"type", form.get("type"), "msg", form.get("msg")));
			reply.put("success_msg", "Your message has been sent. We will get back to you shortly.");
			break;
		case "userguide":
			reply.put("success_msg", GUIDE);
			break;
		case "airtimetransfersms":
		case "p2psms":
			notices.add(row("tag", tag, "recipient", form.get("recipient"), "amt", form.get("amt"), "sndr",
					form.get("sndr"), "msg", form.get("msg"), "type", form.get("type"), "email", form.get("email")));
			reply.put("success_msg", "SMS sent");
			break;
		default:
			throw new Refusal("Unknown request");
		}
	}

	private void airtime(boolean agent, Form form, JSONObject reply) throws Refusal, JSONException {
		Account sender = account(agent, form.get("sender"));
		double amount = amount(form.get("amount"));
		debit(sender, amount);
		sender.transfers.add(row("recipient", form.get("phone"), "amount", money(amount), "network",
				form.get("network"), "mobifin_response", "Successful"));
		reply.put("balance", money(sender.balance)).put("success_msg",
				"Airtime of NGN " + money(amount) + " sent to " + form.get("phone"));
	}

	private void multi(Form form, JSONObject reply) throws Refusal, JSONException {
		Account sender = account("Agent".equals(form.get("type")), form.get("sender"));
		List<String> nets = form.all("net[]");
		List<String> amounts = form.all("amount[]");
		List<String> recips = form.all("recip[]");
		if (recips.isEmpty() || nets.size() != recips.size() || amounts.size() != recips.size()) {
			throw new Refusal("Please give a network, amount and recipient for each transfer");
		}
		double total = 0;
		for (String amount : amounts) {
			total += amount(amount);
		}
		debit(sender, total);
		for (int i = 0; i < recips.size(); i++) {
			sender.transfers.add(row("recipient", recips.get(i), "amount", money(amount(amounts.get(i))),
					"network", nets.get(i), "mobifin_response", "Successful"));
		}
		reply.put("balance", money(sender.balance)).put("success_msg",
				recips.size() + " transfers of NGN " + money(total) + " in all were successful");
	}

	private void wallet(String tag, Form form, String host, JSONObject reply) throws Refusal, JSONException {
		if (!tag.equals("hash") && !tag.equals("fundFid") && !tag.equals("agenthash")) {
			throw new Refusal("Unknown request");
		}
		account("Agent".equals(form.get("type")) || tag.equals("agenthash"), form.get("phone"));
		String amount = money(amount(form.get("amount")));
		String tranxid = form.get("tranxid");
		if (tranxid.isEmpty()) {
			throw new Refusal("Missing transaction id");
		}
		reply.put("curr", CURRENCY).put("mertid", MERCHANT_ID).put("tranxid", tranxid).put("amount", amount)
				.put("hash", sha512(tranxid + amount + MERCHANT_ID + CURRENCY + form.get("custid")));
		if (tag.equals("fundFid")) {
			reply.put("u1", "http").put("u2", host).put("u3", "notify").put("u4", tranxid);
		}
	}

	// ---- helpers ----

	/** The local form of a phone: digits only, a leading 234 read as 0. */
	private static String local(String phone) {
		String digits = phone == null ? "" : phone.replaceAll("\\D", "");
		return digits.startsWith("234") && digits.length() > 10 ? "0" + digits.substring(3) : digits;
	}

	private Account find(boolean agent, String phone) {
		for (Account account : accounts) {
			if (account.agent == agent && !local(phone).isEmpty() && local(account.phone).equals(local(phone))) {
				return account;
			}
		}
		return null;
	}

	private Account byEmail(boolean agent, String email) {
		for (Account account : accounts) {
			if (account.agent == agent && account.email.equalsIgnoreCase(email.trim())) {
				return account;
			}
		}
		return null;
	}

	private Account account(boolean agent, String phone) throws Refusal {
		Account account = find(agent, phone);
		if (account == null) {
			throw new Refusal("No " + (agent ? "agent" : "user") + " account with the phone number " + phone);
		}
		return account;
	}

	/** The wallet a transfer goes to: of the sender's kind if there is one, else of the other. */
	private Account recipient(boolean agent, String phone) throws Refusal {
		Account account = find(agent, phone);
		account = account != null ? account : find(!agent, phone);
		if (account == null) {
			throw new Refusal("The phone number " + phone + " has no wallet");
		}
		return account;
	}

	private void free(boolean agent, String email, String phone) throws Refusal {
		if (byEmail(agent, email) != null) {
			throw new Refusal("The email " + email + " is already registered");
		}
		if (find(agent, phone) != null) {
			throw new Refusal("The phone number " + phone + " is already registered");
		}
	}

	private static double amount(String text) throws Refusal {
		try {
			double amount = Double.parseDouble(text.trim());
			if (amount > 0) {
				return amount;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Refusal("Invalid amount " + text);
	}

	private static void debit(Account account, double amount) throws Refusal {
		if (account.balance < amount) {
			throw new Refusal("Insufficient balance. Your balance is NGN " + money(account.balance));
		}
		account.balance -= amount;
	}

	/** today, yesterday, y-m-d or y-m-d*y-m-d as the first and last day. */
	private static LocalDate[] range(String date) throws Refusal {
		LocalDate today = LocalDate.now(LAGOS);
		try {
			if (date.equals("today") || date.equals("yesterday")) {
				LocalDate day = date.equals("today") ? today : today.minusDays(1);
				return new LocalDate[] { day, day };
			}
			String[] ends = date.split("\\*");
			return new LocalDate[] { day(ends[0]), day(ends[ends.length - 1]) };
		} catch (RuntimeException e) {
			throw new Refusal("Invalid date " + date);
		}
	}

	private static LocalDate day(String ymd) {
		String[] parts = ymd.trim().split("-");
		return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
	}

	private static Map<String, String> row(String... namesAndValues) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put("dates", Long.toString(System.currentTimeMillis() / 1000));
		for (int i = 0; i < namesAndValues.length; i += 2) {
			row.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return row;
	}

	private static JSONObject user(Account account) throws JSONException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		format.setTimeZone(TimeZone.getTimeZone(LAGOS));
		return new JSONObject().put("fname", account.fname).put("lname", account.lname)
				.put("email", account.email).put("phone", account.phone).put("uid", account.uid)
				.put("balance", money(account.balance)).put("created_at", format.format(new Date(account.created * 1000)));
	}

	private static String money(double amount) {
		return String.format(Locale.ENGLISH, "%.2f", amount);
	}

	private static String sha512(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
