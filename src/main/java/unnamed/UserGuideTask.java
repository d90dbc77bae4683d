/*
 * Requests the user guide for Help's mail address and shows the reply in Report. onPreExecute puts
 * up a blocking dialog, and doInBackground calls userGuide off the UI thread. showGuide then
 * dismisses the dialog and opens Report with a message chosen from the reply. Every path passes
 * prevHelp with an empty value and CLEAR_TOP, and Help itself is never finished.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.Help;
import comm.creditswitch.Report;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGuideTask extends AsyncTask<String,Long,JSONObject> {
	final Help help;
	private ProgressDialog progress;
	/**
	 * Package-private; HelpGuideClickListener builds a new one per click.
	 */
	UserGuideTask(Help help){
		super();
		this.help = help;
	}
	protected JSONObject loadGuide(String... args){
		UserFunctions functions = new UserFunctions();
		JSONObject jObject = functions.userGuide(Help.getMail(help));
		return jObject;
	}
	protected void showGuide(JSONObject jObject){
		try{
			// A missing success key throws JSONException, and the catch below handles it with the
			// timeout message.
			if (jObject.getString(Help.getSuccessKey()) != null){
				if (Integer.parseInt(jObject.getString(Help.getSuccessKey())) == 1) {
					progress.dismiss();
					Intent intent = new Intent(help.getApplicationContext(), Report.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("msg", jObject.getString(Help.getSuccessMsgKey()));
					intent.putExtra("prevHelp", "");
					progress.dismiss();
					help.startActivity(intent);
				} else if (jObject.has(Help.getErrorKey())){
					Intent intent = new Intent(help.getApplicationContext(), Report.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("msg", jObject.getString(Help.getErrorKey()));
					intent.putExtra("prevHelp", "");
					progress.dismiss();
					help.startActivity(intent);
				} else {
					Intent intent = new Intent(help.getApplicationContext(), Report.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("msg", "Connection timed out...Please try again");
					intent.putExtra("prevHelp", "");
					progress.dismiss();
					help.startActivity(intent);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
			progress.dismiss();
			help.startActivity(new Intent(help.getApplicationContext(), Report.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putExtra("msg", "Connection timed out...Please try again").putExtra("prevHelp", ""));
		}
	}
	@Override
	protected JSONObject doInBackground(String... params) {
		return loadGuide(params);
	}
	@Override
	protected void onPostExecute(JSONObject jObject){
		showGuide(jObject);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progress = new ProgressDialog(help);
		progress.setTitle("Retrieving user guide");
		progress.setInverseBackgroundForced(true);
		progress.setMessage("Please wait...");
		progress.setIndeterminate(false);
		// Back cannot close the dialog; only showGuide dismisses it.
		progress.setCancelable(false);;
		progress.show();
	}
}
