/*
 * Registers the user entered on the VerifyPhone screen. onPreExecute shows a progress dialog that
 * cannot be cancelled, doInBackground sends the names, email, phone and password taken from the
 * screen, and onPostExecute reads the success key. On success it opens the success screen;
 * otherwise it shows an error text. The dialog is only created in onPreExecute, so
 * handleRegistrationResult depends on the task being started through execute.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import comm.creditswitch.RegSuccess;
import comm.creditswitch.UserFunctions;
import comm.creditswitch.VerifyPhone;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterUserTask extends AsyncTask<String, Void, JSONObject> {
    private ProgressDialog progressDialog;

	final VerifyPhone phone;
	        
		RegisterUserTask(VerifyPhone phone) {
			this.phone = phone;
		}
		
	   /**
	    * The varargs are not used; every value comes from the screen's fields as they stand when
	    * the background thread reads them.
	    */
	   protected JSONObject requestRegistration(String... args) {
		   
		  UserFunctions userFunction = new UserFunctions();
		 
          JSONObject json = userFunction.registerUser(phone.firstName, phone.lastName, phone.email, phone.phone, phone.password);
              
	       return json;    
}
	        
	   
	      
	   protected void handleRegistrationResult(JSONObject json) {
				  
			  try {
				// getString throws JSONException when the key is missing, which reaches the catch
				// below and shows the connection message.
				if (json.getString(VerifyPhone.getSuccessKey()) != null) {
					// Only a success value of 1 opens the success screen. Other values fall to the
					// error key, and then to a generic message if that key is absent too.
					if(Integer.parseInt(json.getString(VerifyPhone.getSuccessKey())) == 1){
										 
						Intent intent = new Intent(
								phone.getApplicationContext(),RegSuccess.class);
						
						
						intent.putExtra("fname", phone.firstName);
						intent.putExtra("lname", phone.lastName);
						// If the success screen is already in the task, the activities above it
						// are closed.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						progressDialog.dismiss();
						phone.startActivity(intent);
						
			    		}
			    	else if(json.has(VerifyPhone.getErrorKey())){ 
				        // Error Occurred
				        progressDialog.dismiss();
				        phone.blankView.setText(json.getString(VerifyPhone.getErrorKey()));
	    			} else {
	    			    progressDialog.dismiss();
	    				phone.blankView.setText("Connection error. Please try again.");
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
	    	
	        return requestRegistration(params);
	    }

	    
	    @Override
	    protected void onPostExecute(JSONObject result) {

	    	handleRegistrationResult(result);
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	                                
		        progressDialog = new ProgressDialog(phone);
		        progressDialog.setTitle("Connecting...");
		    	progressDialog.setMessage("Please wait...");
		    	progressDialog.setIndeterminate(false);
		    	progressDialog.setCancelable(false);
		        progressDialog.show();

	         }
	}
