/*
 * Fetches the account balance for ScheduleActivity's phoneNumber in the background and reports it.
 * doInBackground uses Home.getUserType() to choose between the individual and the agent balance
 * call. onPostExecute dismisses the progress dialog from onPreExecute, then either shows the
 * balance in a toast or opens TransactionDialog with the server's error and finishes
 * ScheduleActivity. A JSON failure also goes to TransactionDialog, with a timeout message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import comm.creditswitch.Home;
import comm.creditswitch.ScheduleActivity;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleActivityBalanceTask extends AsyncTask<String, Void, JSONObject> {
	final ScheduleActivity thisActv;
	private ProgressDialog progressDialog;

	ScheduleActivityBalanceTask(ScheduleActivity scheduleActivity) {
		this.thisActv = scheduleActivity;

	}

	@Override
	protected JSONObject doInBackground(String... args) {

		UserFunctions userFunction = new UserFunctions();
		JSONObject json;
		// Any user type other than exactly "Individual" takes the agent balance branch, including
		// the same word in different case.
		if (Home.getUserType().equals("Individual")) {
			json = userFunction.balance(thisActv.phoneNumber);
		} else {
			json = userFunction.agentBalance(thisActv.phoneNumber);
		}
		return json;
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		try {
			// A missing success key throws JSONException and is handled in the catch block, not
			// skipped by this test.
			if (json.getString(Home.getSuccessKey()) != null) {
				String res = json.getString(Home.getSuccessKey());
				if (Integer.parseInt(res) == 1) {
					progressDialog.dismiss();
					Toast toastPin = Toast.makeText(
							thisActv.getApplicationContext(),
							"Your account balance is NGN "
									+ json.getString(Home.getBalanceKey()),
							Toast.LENGTH_LONG);
					toastPin.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toastPin.setDuration(Toast.LENGTH_LONG);
					toastPin.show();
				} else {
					Intent rintent = new Intent(
							thisActv.getApplicationContext(),
							TransactionDialog.class);
					// This intent carries only msg. TransactionBackListener finds none of its
					// route keys in it and therefore sends the user to Home rather than back to
					// the schedule screen.
					rintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					rintent.putExtra("msg",
							json.getString(ScheduleActivity.getErrorMsgKey()));
					progressDialog.dismiss();
					thisActv.startActivity(rintent);
					thisActv.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			progressDialog.dismiss();
			thisActv.startActivity(new Intent(thisActv.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putExtra("msg", "Connection timed out...Please try again"));
			thisActv.finish();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(thisActv);
		progressDialog.setTitle("Checking account balance");
		progressDialog.setInverseBackgroundForced(true);
		progressDialog.setMessage("Please wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();

	}
}
