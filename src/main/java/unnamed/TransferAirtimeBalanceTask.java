/*
 * Fetches the account balance of the current phone number off the main thread and reports it on
 * the main thread. onPreExecute shows a blocking progress dialog, doInBackground delegates to
 * requestBalance, and onPostExecute hands the reply to showBalance, which dismisses that dialog on
 * every handled path. A success code of 1 shows the balance in a toast. Any other code, or a reply
 * missing a key, opens TransactionDialog with a message. The TransferAirtime screen is never
 * finished here.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import comm.creditswitch.TransactionDialog;
import comm.creditswitch.TransferAirtime;
import comm.creditswitch.UserFunctions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task must be executed, not have showBalance called directly, because progressDialog is only
 * created in onPreExecute and showBalance dismisses it unconditionally.
 */
public class TransferAirtimeBalanceTask extends AsyncTask<String, Void, JSONObject> {
	private ProgressDialog progressDialog;

	final TransferAirtime activity;
	        
		TransferAirtimeBalanceTask(TransferAirtime activity) {
			this.activity = activity;
		}
		
		
		
	   /**
	    * Runs on the background thread. The user type "Individual" selects the personal balance
	    * call, and any other type selects the agent call. Both calls use the activity's
	    * phoneNumber, and args is ignored.
	    */
	   protected JSONObject requestBalance(String... args) {
		   
		   UserFunctions userFunction = new UserFunctions();
		   JSONObject jsonObject = null;
		   
		   if(TransferAirtime.getUserType().equals("Individual")){
			
			   jsonObject = userFunction.balance(activity.phoneNumber);
		
		       
			  
		   }
		   else{
			   
			   jsonObject = userFunction.agentBalance(activity.phoneNumber);
			   
		   }
		   
		          
               
	       return jsonObject;    
}
	        
	   
	      
	   protected void showBalance(JSONObject json) {
				  
			  try {
				// A missing success key throws JSONException, which is routed to the "Connection
				// timed out" dialog below.
				if (json.getString(TransferAirtime.getSuccessKey()) != null) {
					if(Integer.parseInt(json.getString(TransferAirtime.getSuccessKey())) == 1){
					
					
						  progressDialog.dismiss();
			    		              
						        
			    		    		
			              Toast toast = Toast.makeText(activity.getApplicationContext(),"Your account balance is NGN "+json.getString(TransferAirtime.getBalanceKey()),Toast.LENGTH_LONG);
			              toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			              toast.setDuration(Toast.LENGTH_LONG);
			              toast.show();
					}
									
			else{
			 
			
			
			// For a code other than 1, the server's error message is passed as the "msg" extra.
			// The activity stays open underneath.
			Intent errorIntent = new Intent(
							activity.getApplicationContext(),
							TransactionDialog.class);
					// Closing all the Activities
					errorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					errorIntent.putExtra("msg", json.getString(TransferAirtime.getErrorMsgKey()));
					
					progressDialog.dismiss();
					activity.startActivity(errorIntent);
		 
			}
			}
				} catch (JSONException e) {
					e.printStackTrace();
					// The dialog is dismissed here too, so a malformed reply does not leave the
					// non-cancelable dialog blocking the screen.
					progressDialog.dismiss();
					activity.startActivity(new Intent(activity.getApplicationContext(), TransactionDialog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.putExtra("msg", "Connection timed out...Please try again"));
				}
	      

	   }
	
	  @Override
	    protected JSONObject doInBackground(String... params) {
	    	
	        return requestBalance(params);
	    }

	    
	    @Override
	    protected void onPostExecute(JSONObject result) {

	    	showBalance(result);
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        
	            // The dialog is non-cancelable, so the user cannot dismiss it with Back while the
	            // request runs.
	            progressDialog = new ProgressDialog(activity);
		        progressDialog.setTitle("Retrieving account balance");
		        progressDialog.setInverseBackgroundForced(true);
		    	progressDialog.setMessage("Please wait...");
		    	progressDialog.setIndeterminate(false);
		    	progressDialog.setCancelable(false);
		        progressDialog.show();
	            }
	}
