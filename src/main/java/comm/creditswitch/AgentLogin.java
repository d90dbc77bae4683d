/*
 * Agent login screen built from the login_agent layout. onCreate creates a PushManager and binds
 * the fields. An intent "timeout" extra shows its text in the error view; otherwise a "pushPage"
 * extra is parsed, stored in the pushPage field and saved to "detPref". It prefills the user ID
 * from "MyPrefsFile", shows a non-cancellable alert when offline, and attaches listener classes to
 * the reset button, sign-up area, forgot-password link and submit button. Static accessors that
 * take an AgentLogin let those classes reach private state. Both back and navigateToChooser
 * replace the whole task with ChooserActivity.
 */
package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AgentLoginChooserClickListener;
import unnamed.AgentLoginSubmitListener;
import unnamed.AgentLoginChooserDialogListener;
import unnamed.AgentLoginForgotPassClickListener;
import unnamed.PushManager;
import unnamed.AgentLoginRegisterClickListener;

public class AgentLogin extends Activity {

	private static String successKey = "success";
	private static String errorMsgKey = "error_msg";
	private static String uidKey = "uid";
	private static String phoneKey = "phone";
	private static String fnameKey = "fname";
	private static String lnameKey = "lname";
	private static String emailKey = "email";

	public String username, password;
	public EditText userIdField, passwordField;
	public String savedUsername;
	public TextView loginErrorView;

	TextView forgotPassLink;

	LinearLayout signUpLayout;

	/**
	 * Created in onCreate, so getLoginHelper returns null before onCreate has run.
	 */
	private PushManager loginHelper;

	Button submitButton;
	Button resetButton;
	public ConnectionDetector connectionDetector;
	public Boolean isConnected = false;

	public boolean loading = false;

	/**
	 * Read and written from outside through the static getPushPage and setPushPage.
	 */
	private int pushPage;


	/**
	 * The instance is passed explicitly because the field is private and callers live in other
	 * classes.
	 */
	public static PushManager getLoginHelper(AgentLogin login) {
		return login.loginHelper;
	}

	public static void setPushPage(AgentLogin agentLogin, int pushValue) {
		agentLogin.pushPage = pushValue;
	}

	public static int getPushPage(AgentLogin agentLogin) {
		return agentLogin.pushPage;
	}

	public static String getSuccessKey() {
		return successKey;
	}

	public static String getFnameKey() {
		return fnameKey;
	}

	public static String getLnameKey() {
		return lnameKey;
	}

	public static String getEmailKey() {
		return emailKey;
	}

	public static String getPhoneKey() {
		return phoneKey;
	}

	public static String getUidKey() {
		return uidKey;
	}

	public static String getErrorMsgKey() {
		return errorMsgKey;
	}

	public void navigateToChooser() {
		Intent i = new Intent(getApplicationContext(), ChooserActivity.class);
		// CLEAR_TASK together with NEW_TASK empties the current task, so ChooserActivity becomes
		// its only activity. finish then closes this screen.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivityForResult(i, 0);
		finish();
	}

	/**
	 * The status argument is not used. OK is routed to AgentLoginChooserDialogListener, and the
	 * dialog cannot be cancelled.
	 */
	public void showAlert(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);

		// Setting OK Button
		alertDialog.setPositiveButton("OK", new AgentLoginChooserDialogListener(this));

		// Showing Alert Message
		alertDialog.create().show();
	}


	@Override
	public void onBackPressed() {
		// Back always goes to the chooser instead of the previous activity.
		navigateToChooser();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_agent);


		loginHelper = new PushManager(this);

		userIdField = (EditText) findViewById(R.id.userId);
		passwordField = (EditText) findViewById(R.id.etPassword);
		forgotPassLink = (TextView) findViewById(R.id.forpass);
		signUpLayout = (LinearLayout) findViewById(R.id.signUp_layout);
		loginErrorView = (TextView) findViewById(R.id.login_error);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		resetButton = (Button) findViewById(R.id.btnReeset);

		Intent intent = getIntent();


		// "timeout" takes priority: when both extras are present, "pushPage" is not read.
		if (intent.hasExtra("timeout")) {

			loginErrorView.setText(intent.getStringExtra("timeout"));
		} else if (intent.hasExtra("pushPage")) {

			// Integer.parseInt throws NumberFormatException when the extra is missing or not a
			// number. The page is saved as a string, so 3 is stored as "3".
			pushPage = Integer.parseInt(intent.getStringExtra("pushPage"));
			// AgentLoginTask reads the page from detPref after the login.
			getSharedPreferences("detPref", Activity.MODE_PRIVATE).edit().putString("pushPage", "" + pushPage).commit();

			// The toast shows the parsed page value, for example "Additional4: 3".
			Toast.makeText(getBaseContext(), "Additional4: " + pushPage, Toast.LENGTH_LONG).show();
		}

		SharedPreferences sp = getSharedPreferences("MyPrefsFile", Activity.MODE_PRIVATE);
		savedUsername = sp.getString("username_ag", null);
		// The user ID field is prefilled only when "username_ag" has been stored before.
		if (savedUsername != null) {
			userIdField.setText(savedUsername);
		}
		//check if you are connected or not
		connectionDetector = new ConnectionDetector(getApplicationContext());
		isConnected = connectionDetector.isConnected();
		// The alert does not stop onCreate, and the listeners below are still attached.
		if (isConnected == false) {

			// Show alert message
			showAlert(AgentLogin.this, "No Internet Connection", "Check your internet connection.", false);
		}

		// The reset button gets the chooser click listener, not a field-clearing action.
		resetButton.setOnClickListener(new AgentLoginChooserClickListener(this));

		/* OnClickListener for sign up link */
		signUpLayout.setOnClickListener(new AgentLoginRegisterClickListener(this));

		forgotPassLink.setOnClickListener(new AgentLoginForgotPassClickListener(this));

		/* Login button Click Event */
		submitButton.setOnClickListener(new AgentLoginSubmitListener(this));

	}
}
