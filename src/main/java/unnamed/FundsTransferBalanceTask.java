/*
 * Fetches the account balance for the FundsTransfer screen and reports it. onPreExecute shows a
 * blocking dialog on the UI thread. doInBackground picks the individual or agent balance call for
 * transfer.phone. onPostExecute then either toasts the balance or replaces the screen with a
 * TransactionDialog carrying a message. showBalance dismisses the dialog created in onPreExecute,
 * so it must not run before that method.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import comm.creditswitch.FundsTransfer;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class FundsTransferBalanceTask extends AsyncTask<String,Long,JSONObject> {
	final FundsTransfer transfer;
	private ProgressDialog progress;
	FundsTransferBalanceTask(FundsTransfer transfer){
		super();
		this.transfer = transfer;
	}
	protected JSONObject loadBalance(String... args){
		UserFunctions functions = new UserFunctions();
		// Any user type other than the exact string Individual uses the agent balance call.
		JSONObject jObject = FundsTransfer.getUserType().equals("Individual")?
				functions.balance(transfer.phone):functions.agentBalance(transfer.phone);
		return jObject;
	}
	protected void showBalance(JSONObject jObject){
		try{
			// A missing success key makes getString throw JSONException, and the catch below then
			// shows the timeout message.
			if (jObject.getString(FundsTransfer.getSuccessKey()) != null){
				if (Integer.parseInt(jObject.getString(FundsTransfer.getSuccessKey())) == 1) {
					progress.dismiss();
					Toast toast = Toast.makeText(transfer.getApplicationContext(), "Your account balance is NGN "+
							jObject.getString(FundsTransfer.getBalanceKey()), Toast.LENGTH_LONG); 
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.show();
				} else {
					// Any success value other than 1 shows the server's error text and finishes
					// the transfer screen.
					Intent intent = new Intent(transfer.getApplicationContext(),TransactionDialog.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("msg", jObject.getString(FundsTransfer.getErrorKey()));
					progress.dismiss();
					transfer.startActivity(intent);
					transfer.finish();
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
			progress.dismiss();
			transfer.startActivity(new Intent(transfer.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putExtra("msg", "Connection timed out...Please try again"));
			transfer.finish();
		}
	}
	@Override
	protected JSONObject doInBackground(String... params) {
		return loadBalance(params);
	}
	@Override
	protected void onPostExecute(JSONObject jObject){
		showBalance(jObject);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progress = new ProgressDialog(transfer);
		progress.setTitle("Retrieving account balance");
		progress.setInverseBackgroundForced(true);
		progress.setMessage("Please wait...");
		progress.setIndeterminate(false);
		// Not cancelable, so Back cannot close the dialog while the request runs.
		progress.setCancelable(false);;
		progress.show();
	}
}
