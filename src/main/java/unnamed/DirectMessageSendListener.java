/*
 * Collects the contact form fields into the DirectMessage activity, checks them in a fixed order
 * and, if all pass and the device reports a connection, starts DirectMessageSendTask, which reads
 * those same fields. Only the first failing check is reported per click.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConnectionDetector;
import comm.creditswitch.DirectMessage;

public class DirectMessageSendListener implements View.OnClickListener{
	final DirectMessage message;
	
	public DirectMessageSendListener(DirectMessage m){
		this.message = m;
	}
	
	public void onClick(View v){
		
		// All five values are trimmed and stored before validation, so the task sends exactly what
		// was checked.
		message.senderName = message.namesView.getText().toString().trim();
		message.senderPhone = message.phoneNumberView.getText().toString().trim();
		message.senderEmail = message.emailView.getText().toString().trim();
		// getSelectedItem must return an item, so the spinner needs an entry selected.
		message.messageType = message.typeSpinner.getSelectedItem().toString().trim();
		message.messageText = message.messageField.getText().toString().trim();
		
		 if(message.messageText.equals(""))
		  {
			  message.messageField.setError("Enter Message!");
		  }
		  else if(message.messageType.equals("") || message.messageType.equals("Select Type"))
		  {
			  // The placeholder entry "Select Type" counts as no choice.
			  Toast.makeText(message.getApplicationContext(), "Select a message type", Toast.LENGTH_LONG).show();
		  }
		  else if(message.senderEmail.equals(""))
		  {
			  message.emailView.setText("Enter an email address");
		  }
		  else if(!message.senderEmail.matches("^[A-Za-z0-9_+-]+([.][A-Za-z0-9_+-]+)*[@]([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?[.])+[A-Za-z]{2,}$"))
		  {
			  message.emailView.setError("Invalid email address");
		  }
		  else if(message.senderPhone.length()!=14)
		  {
			  // This branch is reached when the phone value is not exactly 14 characters after
			  // trimming.
			  Toast.makeText(message.getApplicationContext(), "Select a Message Type", Toast.LENGTH_LONG).show();
		  }
		  else if(message.senderName.equals(""))
		  {
			  Toast.makeText(message.getApplicationContext(), "Couldn't retrieve name", Toast.LENGTH_LONG).show();
		  }
		  else
		  {
			  // A new detector is built on each attempt and its answer cached in isConnected;
			  // without a connection only an alert is shown and no task runs.
			  message.connectionDetector = new ConnectionDetector(message.getApplicationContext());
	        		
	         message.isConnected = message.connectionDetector.isConnectingToInternet();
	         if(message.isConnected)
	         {
	        	 new DirectMessageSendTask(message).execute();
	         }
	         else
	         {
	        	 message.showAlert(message, "No Internet Connection","Check your internet connection.", false); 
	         }   
		  }
	  }
}
