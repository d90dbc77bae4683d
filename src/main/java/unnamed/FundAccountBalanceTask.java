/*
 * Fetches the account balance for account.phone behind a non-cancelable progress dialog. The
 * request depends on FundAccount.getUserType(): Individual uses balance, any other value uses
 * agentBalance. A success flag of 1 shows the balance in a centered long toast and keeps the
 * screen; any other flag or a JSON error moves to TransactionDialog and finishes FundAccount.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import comm.creditswitch.FundAccount;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class FundAccountBalanceTask extends AsyncTask<String, String, JSONObject>  {

 private ProgressDialog progress;
 final FundAccount account;
	
	FundAccountBalanceTask(FundAccount a){
		this.account = a;	
	}

	@Override
	 protected void onPreExecute() {
	  super.onPreExecute();
	  progress = new ProgressDialog(account);
	  progress.setTitle("Retrieving account balance");
	  progress.setInverseBackgroundForced(true);
	  progress.setMessage("Please wait...");
	  progress.setIndeterminate(false);
	  progress.setCancelable(false);
	  progress.show();
	 }
	 
	 @Override
	 protected JSONObject doInBackground(String... args) {
	  JSONObject json = null;
	  UserFunctions loginFunction = new UserFunctions();
	  // Exact, case-sensitive match: "individual" would fall through to the agent request.
	  if(FundAccount.getUserType().equals("Individual")){
	   json = loginFunction.balance(account.phone);
	  }
	  else{
		  json = loginFunction.agentBalance(account.phone);
	  }
	  return json;
	 }
	 
	 @Override
	 protected void onPostExecute(JSONObject json) {
	  try {
	   if (json.getString(FundAccount.getSuccessKey()) != null) 
	   {
	    int res = Integer.parseInt(json.getString(FundAccount.getSuccessKey()));
	    
	    if(res == 1)
	    {
	     progress.dismiss();
	     // The balance text is shown as returned, prefixed with NGN; the progress dialog is
	     // dismissed first.
	     Toast toast = Toast.makeText(account.getApplicationContext(), "Your account balance is NGN "+json.getString(FundAccount.getBalanceKey()), Toast.LENGTH_LONG);
	     toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	     toast.setDuration(Toast.LENGTH_LONG);
	     toast.show();
	     
	    }
	    else
	    {
	     
	     // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing TransactionDialog in the
	     // task instead of stacking another.
	     Intent myIntent = new Intent(account.getApplicationContext(), TransactionDialog.class);
	     myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	     myIntent.putExtra("msg", json.getString(FundAccount.getErrorMsgKey()));
	     progress.dismiss();
	     account.startActivity(myIntent);
	     account.finish();
	    }
	   }
	  } catch (JSONException e) {
	   e.printStackTrace();
	   progress.dismiss();
	   // Missing keys land here and show the fixed timeout text.
	   account.startActivity(new Intent(account.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
	   		.putExtra("msg", "Connection timed out...Please try again"));
	   account.finish();
	  }
	  
	  
	 }
	}
