/*
 * Performs the reset request in the background and reports the outcome. A success flag of 1 stores
 * the returned message in password.code, hands it to TransactionDialog and finishes
 * ForgotPassword; other values keep the screen and show the server's error in blankView. A missing
 * key shows a connection error instead.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.ForgotPassword;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a password reset for email and accountType off the UI thread, using the same progress
 * title as email verification.
 */
public class ForgotPasswordTask extends AsyncTask<String, String, JSONObject>  {

 private ProgressDialog progress;
 final ForgotPassword password;
	
	ForgotPasswordTask(ForgotPassword p){
		this.password = p;	
	}

	@Override
	 protected void onPreExecute() {
	  super.onPreExecute();
	  progress = new ProgressDialog(password);
	  progress.setTitle("Verifying Email");
	  progress.setMessage("Please wait...");
	  progress.setIndeterminate(false);
	  progress.setCancelable(false);
	  progress.show();	 
	 }
	 
	 @Override
	 protected JSONObject doInBackground(String... args) {
	  JSONObject json = null;
	  UserFunctions resetin = new UserFunctions();	  
	  // accountType must already be set on ForgotPassword before execute, since the submit
	  // listener fills only email.
	  json = resetin.forgotPassword(password.email, password.accountType);	 
	  return json;
	 }
	 
	@Override
	 protected void onPostExecute(JSONObject json) {
	  try {
	   if (json.getString(ForgotPassword.getSuccessKey()) != null) 
	   {
		 int res = Integer.parseInt(json.getString(ForgotPassword.getSuccessKey()));
	    
	    if(res == 1)
	    {
	     password.code = json.getString(ForgotPassword.getSuccessMsgKey());
	     
	     Intent myIntent = new Intent(password, TransactionDialog.class);
	     // The success message travels under the indchgpass extra rather than msg.
	     myIntent.putExtra("indchgpass", password.code);
	     progress.dismiss();
	     password.startActivity(myIntent);
	     password.finish();
	    }
	    else
	    {
	    	 // Dismissed before updating blankView so the error is visible and the user can retry.
	    	 progress.dismiss(); 
	    	 password.blankView.setText(json.getString(ForgotPassword.getErrorMsgKey()));
	    }
	   }
	  }
	  catch (JSONException e)
	  {
	   e.printStackTrace();
	   progress.dismiss();
	   password.blankView.setText("Connection error. Please try again!");
	  }	  
	 }
	}
