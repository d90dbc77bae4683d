/*
 * Checks the code typed on the VerifyPhone screen against the code text saved by SendCodeTask. On
 * a match, and with a connection, it starts RegisterUserTask. The saved text is split on spaces:
 * its first word becomes code and its second storedSuccess, and either one is accepted. Empty
 * input, no saved code and a mismatch each get their own message.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.VerifyPhone;

public class VerifyCodeClickListener implements View.OnClickListener {
	final VerifyPhone phone;

	
	public VerifyCodeClickListener(VerifyPhone v){
		phone = v;
	}
	
	@Override
	public void onClick(View v) {
		// Trimmed so that spaces the user types around the code do not cause a mismatch.
		phone.enteredCode = phone.codeInput.getText().toString().trim();
		if (!phone.storedMessage.equals(""))
		{
			phone.storedMessage = phone.storedMessage.trim();
			
			// For example, a saved text "1234 5678" gives code "1234" and storedSuccess "5678".
			String[] message = phone.storedMessage.split(" ");
			phone.code = message[0];
			phone.storedSuccess = message[1];
		}
		// Empty input is checked first, so it wins over a missing saved code.
		if(phone.enteredCode.equals("")){
			phone.codeInput.setError("Enter the code sent to your phone");
		}
		else if (phone.storedMessage.equals(""))
		{
			phone.blankView.setText("Please generate a code");
		}
		else if(phone.enteredCode.equals(phone.code) || phone.enteredCode.equals(phone.storedSuccess) )
		{
			// Both branches run the same connection check and start the same registration.
			if (phone.enteredCode.equals(phone.code))
			{
				//Register 
				

	    		// Check for internet connection
	    		phone.connectionDetector = new ConnectionDetector(phone.getApplicationContext());

	    		phone.connected = phone.connectionDetector.isConnected();

	    		if(phone.connected){

	    		RegisterUserTask registerUser = new RegisterUserTask(phone);
	    		registerUser.execute();
	    		} else {
	    		// Internet Connection is not present
	    		phone.showAlert(phone, "No Internet Connection", "Check your internet connection.", false);
	    		}

				
			}else if(phone.enteredCode.equals(phone.storedSuccess))
			{
				//Register 
	    		// Check for internet connection
	    		phone.connectionDetector = new ConnectionDetector(phone.getApplicationContext());

	    		phone.connected = phone.connectionDetector.isConnected();

	    		if(phone.connected){

	    		RegisterUserTask registerUser = new RegisterUserTask(phone);
	    		registerUser.execute();
	    		} else {
	    		// Internet Connection is not present
	    		phone.showAlert(phone, "No Internet Connection", "Check your internet connection.", false);
	    		}

			}
			else
			{
				phone.blankView.setText("Error. Try again");
			}
		}
		
		else{
			// Reached when a saved code exists and the input matches neither of its two words.
			phone.codeInput.setError("The code entered does not match");
		}
		
	}

}
