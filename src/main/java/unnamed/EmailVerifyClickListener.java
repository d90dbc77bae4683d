/*
 * Validates the email typed on EmailVerify and, when it is well-formed and a connection is
 * reported, starts EmailVerifyTask, which reads verify.email.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.EmailVerify;

public class EmailVerifyClickListener implements View.OnClickListener{
	final EmailVerify verify;
	
	public EmailVerifyClickListener(EmailVerify v){
		this.verify = v;
	}
	
	@Override
	public void onClick(View arg0) {
		
		// The trimmed email is stored for the task; empty input writes a hint to
		// blankView, and a malformed one sets a field error.
		verify.email = verify.emailField.getText().toString().trim();
		 if(verify.email.equals(""))
		  {
			   verify.blankView.setText("Enter your registered email address.");    
		  }
		  else if(!verify.email.matches("^[A-Za-z0-9_+-]+([.][A-Za-z0-9_+-]+)*[@]([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?[.])+[A-Za-z]{2,}$"))
		  {
			   // Same pattern as the other email checks: dotted local parts, dotted domain labels,
			   // and an alphabetic top label of at least two letters.
			   verify.emailField.setError("Invalid email address");
		  }
		  else
		  {
			  // Offline, only an alert appears and the task is not started; the detector is
			  // rebuilt on every click.
			  verify.connectionDetector = new ConnectionDetector(verify.getApplicationContext());
				
		         verify.isConnected = verify.connectionDetector.isConnectingToInternet();
		         if(verify.isConnected)
		         {
		        	 new EmailVerifyTask(verify).execute();	       
		         }
		         else
		         {
		        	 verify.showAlert(verify, "No Internet Connection","Check your internet connection.", false); 
		         }
		  }
	}

}
