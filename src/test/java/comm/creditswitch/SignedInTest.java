package comm.creditswitch;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests of the history, password, help and message screens: a new account is made on
 * the stub server through the app's own UserFunctions and logged in there, and the preferences are
 * stored as IndividualLoginTask and AgentLoginTask with its redirect listeners store them.
 */
public abstract class SignedInTest extends ServerTest {

	static final String PASSWORD = "1234";
	private static int serial = new Random().nextInt(1000000);

	/** A new phone as Login writes it: +234 and ten digits. */
	static String newPhone() {
		return String.format("+234805%07d", ++serial);
	}

	/** Signs up and logs in a new "Individual" or "Agent"; returns its phone. */
	static String signIn(String type) throws JSONException {
		String phone = newPhone();
		String email = "user" + phone.substring(4) + "@example.com";
		UserFunctions functions = new UserFunctions();
		JSONObject reply;
		if (type.equals("Agent")) {
			functions.registerAgent("Ada", "Obi", email, phone, PASSWORD);
			reply = functions.agentLogin(phone, PASSWORD);
		} else {
			functions.registerUser("Ada", "Obi", email, phone, PASSWORD);
			reply = functions.login(phone, PASSWORD);
		}
		JSONObject user = reply.getJSONObject("user");
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("detPref", 0).edit()
				.putString("name", user.getString("fname") + " " + user.getString("lname"))
				.putString("mail", user.getString("email")).putString("phn", user.getString("phone"))
				.putString("uid", user.getString("uid")).putString("utype", type).commit();
		app.getSharedPreferences("MyPrefsFile", 0).edit().putString("phone", phone)
				.putString("type", type).commit();
		return phone;
	}

	/** Starts, as the system would, the activity that the given one asked for last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
