/*
 * Sends the entered email and phone to UserFunctions.verifyData in the background and reacts to
 * the reply. onPreExecute shows a non-cancelable progress dialog, and each handled outcome in
 * onPostExecute dismisses it. A success code of 1 opens VerifyPhone with the form values and
 * finishes Register. Any other code shows either the server's error message or a generic
 * connection message in placeholderView.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.Register;
import comm.creditswitch.UserFunctions;
import comm.creditswitch.VerifyPhone;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask extends AsyncTask<String, Void, JSONObject> {
	final Register registerActv;
	/**
	 * Set in onPreExecute and dismissed in onPostExecute. Both run on the UI thread, so the dialog
	 * exists before the result arrives.
	 */
	private ProgressDialog progRegister;

	RegisterTask(Register registerActivity) {
		this.registerActv = registerActivity;
	}

	@Override
	protected JSONObject doInBackground(String... args) {

		UserFunctions userFunction = new UserFunctions();
		JSONObject json = userFunction.verifyData(registerActv.email,
				registerActv.phone);
		return json;
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		try {
			// getString throws JSONException when the success key is absent, so that case falls to
			// the catch block and shows the connection message.
			if (json.getString(Register.getSuccessKey()) != null) {
				String res = json.getString(Register.getSuccessKey());
				// The success value arrives as text, for example "1", and parseInt turns it into
				// the number compared here.
				if (Integer.parseInt(res) == 1) {
					Intent vphone = new Intent(
							registerActv.getApplicationContext(),
							VerifyPhone.class);
					vphone.putExtra("Fname", registerActv.firstName);
					vphone.putExtra("Lname", registerActv.lastName);
					vphone.putExtra("email", registerActv.email);
					vphone.putExtra("phone", registerActv.phone);
					// The confirmed password is passed on as pswd2. It equals the password,
					// because RegisterSubmitListener checked that both match.
					vphone.putExtra("pswd2", registerActv.confirmPassword);
					vphone.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					progRegister.dismiss();
					registerActv.startActivity(vphone);
					registerActv.finish();
				} else if (json.has(Register.getErrorMsgKey())) {
					progRegister.dismiss();
					registerActv.placeholderView
							.setText(json.getString(Register.getErrorMsgKey()));
				} else {
					progRegister.dismiss();
					registerActv.placeholderView
							.setText("Connection error. Please try again!");
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			progRegister.dismiss();
			registerActv.placeholderView.setText("Connection error. Please try again!");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progRegister = new ProgressDialog(registerActv);
		progRegister.setTitle("Connecting");
		progRegister.setMessage("Verifying...");
		progRegister.setIndeterminate(false);
		progRegister.setCancelable(false);
		progRegister.show();

	}
}
