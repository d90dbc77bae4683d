/*
 * Sends the message stored on the DirectMessage activity to the server in the background and shows
 * the outcome on TransactionDialog. onPreExecute blocks the screen with a non-cancelable progress
 * dialog, doInBackground calls UserFunctions.directMessage with the five sender fields, and
 * onPostExecute reads the success key and routes to TransactionDialog with a msg text and
 * prevDM=DirectMsg. The success, error and JSONException branches each dismiss the progress dialog
 * before starting the next screen.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.DirectMessage;
import comm.creditswitch.TransactionDialog;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectMessageSendTask extends AsyncTask<String, String, JSONObject>  {

 /**
  * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread around the
  * background call.
  */
 private ProgressDialog progress;
 final DirectMessage message;
	
	DirectMessageSendTask(DirectMessage m){
		this.message = m;	
	}

	@Override
	 protected void onPreExecute() {
	  super.onPreExecute();
	  progress = new ProgressDialog(message);
	  progress.setTitle("Sending Mail");
	  progress.setInverseBackgroundForced(true);
	  progress.setMessage("Please wait...");
	  progress.setIndeterminate(false);
	  progress.setCancelable(false);
	  progress.show();
	 }
	 
	 @Override
	 protected JSONObject doInBackground(String... args) {
	  JSONObject json = null;
	  UserFunctions mailing = new UserFunctions();
	  // Runs on a worker thread and reads fields the listener stored before execute.
	  json = mailing.directMessage(message.senderName, message.senderPhone, message.senderEmail, message.messageType, message.messageText);
	  return json;
	 }
	 
	 @Override
	 protected void onPostExecute(JSONObject json) {
	  try {
	   // getString throws JSONException when the key is absent, which lands in the catch with the
	   // timeout message.
	   if (json.getString(DirectMessage.getSuccessKey()) != null) 
	   {
	    // The success value is parsed from text; 1 means sent and any other integer is a failure.
	    int res = Integer.parseInt(json.getString(DirectMessage.getSuccessKey()));
	    
	    if(res == 1)
	    {
	     Intent myIntent = new Intent(message.getApplicationContext(), TransactionDialog.class);
	     myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	     myIntent.putExtra("msg", json.getString(DirectMessage.getSuccessMsgKey()));
	     myIntent.putExtra("prevDM", "DirectMsg");
	     progress.dismiss();
	     // On success DirectMessage is not finished, unlike the failure branches.
	     message.startActivity(myIntent);
	    }
	    else
	    {
	    	 // Without an error-message key the reply is reported with the same timeout text as a
	    	 // JSON error.
	    	 if(json.has(DirectMessage.getErrorMsgKey())){
				   
				   Intent myIntent = new Intent(message.getApplicationContext(), TransactionDialog.class);
				   myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				   myIntent.putExtra("msg", json.getString(DirectMessage.getErrorMsgKey()));
				   myIntent.putExtra("prevDM", "DirectMsg");
				   progress.dismiss();
				   message.startActivity(myIntent);
				   message.finish();
			   }
			   else{
				   Intent myIntent = new Intent(message.getApplicationContext(), TransactionDialog.class);
				   myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				   myIntent.putExtra("msg", "Connection timed out...Please try again");
				   myIntent.putExtra("prevDM", "DirectMsg");
				   progress.dismiss();
				   message.startActivity(myIntent);
				   message.finish();
			   }
	    }
	   }
	  } catch (JSONException e) {
	   e.printStackTrace();
	   progress.dismiss();
	   // Same TransactionDialog route and flags as the failure branches, with the fixed timeout
	   // text.
	   message.startActivity(new Intent(message.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
	     .putExtra("msg", "Connection timed out...Please try again").putExtra("prevDM", "DirectMsg"));
	   message.finish();
	  }
	  
	  
	 }
	}
