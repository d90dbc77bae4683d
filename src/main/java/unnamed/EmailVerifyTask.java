/*
 * Runs the email verification request for EmailVerify off the UI thread and reacts to the server's
 * success flag. On a flag of 1 the returned message is stored in verify.code, passed as msg to
 * Report, and EmailVerify is finished; otherwise the user stays on the screen and the server's
 * error, or a connection error, appears in blankView.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.EmailVerify;
import comm.creditswitch.Report;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verifies verify.email with the server behind a non-cancelable progress dialog.
 */
public class EmailVerifyTask extends AsyncTask<String, String, JSONObject>  {

 private ProgressDialog progress;
 final EmailVerify verify;
	
	EmailVerifyTask(EmailVerify v){
		this.verify = v;	
	}

	@Override
	 protected void onPreExecute() {
	  super.onPreExecute();
	  progress = new ProgressDialog(verify);
	  progress.setTitle("Verifying Email");
	  progress.setMessage("Please wait...");
	  progress.setIndeterminate(false);
	  progress.setCancelable(false);
	  progress.show();
	 }
	 
	 @Override
	 protected JSONObject doInBackground(String... args) {
	  JSONObject json = null;
	  UserFunctions verifying = new UserFunctions();
	  json = verifying.verifyEmail(verify.email);
	  return json;
	 }
	 
	@Override
	 protected void onPostExecute(JSONObject json) {
	  try {
	   // A missing success key throws JSONException and shows the connection error instead.
	   if (json.getString(EmailVerify.getSuccessKey()) != null) 
	   {
		 int res = Integer.parseInt(json.getString(EmailVerify.getSuccessKey()));
	    
	    if(res == 1)
	    {
	     // verify.code holds the success message text, which Report receives as its msg extra.
	     verify.code = json.getString(EmailVerify.getSuccessMsgKey());	     
	     Intent myIntent = new Intent(verify, Report.class);
	     myIntent.putExtra("msg", verify.code);
	     progress.dismiss();
	     verify.startActivity(myIntent);
	     verify.finish();
	    }
	    else
	    {
	    	 // The screen is kept so the user can correct the address and retry.
	    	 progress.dismiss(); 
	    	verify.blankView.setText(json.getString(EmailVerify.getErrorMsgKey()));
	    }
	   }
	  } catch (JSONException e) {
	   e.printStackTrace();
	   progress.dismiss();
	   verify.blankView.setText("Connection error. Please try again!");
	  }	  
	 }
}
