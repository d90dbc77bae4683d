/*
 * Validates the email entered on ForgotPassword and starts ForgotPasswordTask when it passes and a
 * connection is reported; the task reads password.email together with password.accountType, which
 * this listener does not set.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.ForgotPassword;

public class ForgotPasswordSubmitListener implements View.OnClickListener{
	final ForgotPassword password;
	
	public ForgotPasswordSubmitListener(ForgotPassword p){
		this.password = p;
	}
	
	@Override
	public void onClick(View arg0) {
		
		// The trimmed email is kept for the reset task; empty and malformed input
		// are rejected before any network use.
		password.email = password.emailField.getText().toString().trim();
		 if(password.email.equals(""))
		  {
			 password.blankView.setText("Enter your registered email address.");    
		  }
		  else if(!password.email.matches("^[A-Za-z0-9_+-]+([.][A-Za-z0-9_+-]+)*[@]([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?[.])+[A-Za-z]{2,}$"))
		  {
			  // Rejected by the shared email pattern, which needs an alphabetic top-level label of
			  // two or more letters.
			  password.emailField.setError("Invalid email address");
		  }
		  else
		  {
			  // Without a connection an alert is shown and no request is sent.
			  password.connectionDetector = new ConnectionDetector(password.getApplicationContext());
				
		         password.isConnected = password.connectionDetector.isConnectingToInternet();
		         if(password.isConnected)
		         {
		        	 new ForgotPasswordTask(password).execute();	       
		         }
		         else
		         {
		        	 password.showAlert(password, "No Internet Connection","Check your internet connection.", false); 
		         }
		  }
	}
}
