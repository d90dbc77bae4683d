/*
 * Asks the server to send a verification code to the phone number on the VerifyPhone screen, with
 * a dialog that cannot be cancelled shown while the request runs. On success the returned code
 * text becomes the screen's storedMessage and is saved under "code" in private shared preferences,
 * and the server's success message is shown. Otherwise the error text is shown.
 * VerifyCodeClickListener later splits storedMessage to check what the user types.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import comm.creditswitch.UserFunctions;
import comm.creditswitch.VerifyPhone;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCodeTask extends AsyncTask<String, Void, JSONObject> {
    private ProgressDialog progressDialog;

	final VerifyPhone phone;
	        
		SendCodeTask(VerifyPhone phone) {
			this.phone = phone;
		}
		
		
	   protected JSONObject requestVerificationCode(String... args) {
		   
		  UserFunctions userFunction = new UserFunctions();
		  // The account type is fixed, and the varargs are not used.
		  JSONObject json = userFunction.sendCode(phone.phone,"Individual");
              
             
	       return json;    
}
	        
	   
	      
	   protected void handleCodeResult(JSONObject json) {
				  
			  try {
				if (json.getString(VerifyPhone.getSuccessKey()) != null) {
					if(Integer.parseInt(json.getString(VerifyPhone.getSuccessKey())) == 1){
										 
						// VerifyCodeClickListener splits this value on spaces and reads its first
						// two words.
						phone.storedMessage = json.getString(VerifyPhone.getCodeKey());
						
						//success
						SharedPreferences sharedpreferences = phone.getSharedPreferences
							      ("MyPrefsFile", Context.MODE_PRIVATE);
							    SharedPreferences.Editor save = sharedpreferences.edit();
							    save.putString("code", phone.storedMessage);
							    // commit writes synchronously and returns whether the write
							    // succeeded; that result is not checked here.
							    save.commit();
						
						progressDialog.dismiss();
						phone.blankView.setText(json.getString(VerifyPhone.getSuccessMsgKey()));
						
			    		}
			    	else{ 
				        // Error Occurred
				        progressDialog.dismiss();
				        phone.blankView.setText(json.getString(VerifyPhone.getErrorKey()));
	    			}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				progressDialog.dismiss();
				phone.blankView.setText("Connection error. Please try again.");
			}
	      
	       
	   }

	    @Override
	    protected JSONObject doInBackground(String... params) {
	    	
	        return requestVerificationCode(params);
	    }

	    
	    @Override
	    protected void onPostExecute(JSONObject result) {

	    	handleCodeResult(result);
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	                                
		        progressDialog = new ProgressDialog(phone);
		        progressDialog.setTitle("Connecting...");
		    	progressDialog.setMessage("Sending code...");
		    	progressDialog.setIndeterminate(false);
		    	progressDialog.setCancelable(false);
		        progressDialog.show();

	         }
	}
