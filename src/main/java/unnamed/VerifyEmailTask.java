/*
 * Asks the server to verify Home's mail address and reports the reply in Report. onPreExecute
 * shows the dialog, and doInBackground calls verifyEmail with home.mail off the UI thread.
 * showVerification then dismisses the dialog and opens Report with the success text, the error
 * text or a timeout message. Unlike UserGuideTask, no intent flags are added, and Home stays open.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.facebook.AppEventsLogger;

import comm.creditswitch.Home;
import comm.creditswitch.Report;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyEmailTask extends AsyncTask<String,Long,JSONObject> {
	final Home home;
	private ProgressDialog progress;
	VerifyEmailTask(Home home){
		super();
		this.home = home;
	}
	protected JSONObject loadVerification(String... args){
		UserFunctions functions = new UserFunctions();
		// home.mail is read on the background thread, so it must be set before execute is called.
		JSONObject jObject = functions.verifyEmail(home.mail);
		return jObject;
	}
	protected void showVerification(JSONObject jObject){
		try{
			if (jObject.getString(Home.getSuccessKey()) != null){
				// Only a success value of 1 counts as success. A missing success key throws
				// JSONException and ends in the catch.
				if (Integer.parseInt(jObject.getString(Home.getSuccessKey())) == 1) {
					Intent intent = new Intent(home, Report.class);
					intent.putExtra("msg", jObject.getString(Home.getSuccessMsgKey()));
					progress.dismiss();
					home.startActivity(intent);
					// A Verify_Email app event is logged through the Facebook SDK only on success,
					// after Report has been started.
					AppEventsLogger logger = AppEventsLogger.newLogger(home);
					final String EVENT_NAME = "Verify_Email";
					logger.logEvent(EVENT_NAME);
				} else if (jObject.has(Home.getErrorKey())){
					progress.dismiss();
					Intent intent = new Intent(home, Report.class);
					intent.putExtra("msg", jObject.getString(Home.getErrorKey()));
					progress.dismiss();
					home.startActivity(intent);
				} else {
					progress.dismiss();
					Intent intent = new Intent(home, Report.class);
					intent.putExtra("msg", "Connection timed out...Please try again after two (2) minutes");
					progress.dismiss();
					home.startActivity(intent);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
			progress.dismiss();
			home.startActivity(new Intent(home, Report.class).putExtra("msg", "Connection timed out...Please try again after two (2) minutes"));
		}
	}
	@Override
	protected JSONObject doInBackground(String... params) {
		return loadVerification(params);
	}
	@Override
	protected void onPostExecute(JSONObject jObject){
		showVerification(jObject);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progress = new ProgressDialog(home);
		progress.setTitle("Verifying Email");
		progress.setMessage("Please wait...");
		progress.setIndeterminate(false);
		// The dialog cannot be cancelled, so it stays until one of the three branches or the catch
		// dismisses it.
		progress.setCancelable(false);;
		progress.show();
	}
}
