/*
 * On a click, checks for a connection and, when connected, starts a SendCodeTask for the
 * VerifyPhone screen; otherwise it shows a no-connection alert. The detector and the connected
 * flag are stored on the screen, so later code sees the latest check.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.VerifyPhone;

public class SendCodeClickListener implements View.OnClickListener {
	final VerifyPhone phone;

	
	public SendCodeClickListener(VerifyPhone v){
		phone = v;
	}

	@Override
	public void onClick(View v) {
   		// Check for internet connection
		phone.connectionDetector = new ConnectionDetector(phone
				.getApplicationContext());

		phone.connected = phone.connectionDetector.isConnected();

		if (phone.connected) {
			
            SendCodeTask sendCodeTask = new SendCodeTask(phone);
            
            sendCodeTask.execute();
		
		} else {
			// Internet Connection is not present
			phone.showAlert(phone, "No Internet Connection",
					"Check your internet connection.", false);
		}
	}

}
