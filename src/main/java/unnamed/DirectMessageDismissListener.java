/*
 * Dialog-button handler that leaves DirectMessage for ChooserActivity and finishes DirectMessage;
 * the button index id is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.DirectMessage;

public class DirectMessageDismissListener implements DialogInterface.OnClickListener{
final DirectMessage message;
	
	public DirectMessageDismissListener(DirectMessage m){
		this.message = m;
	}
	
	public void onClick(DialogInterface dialogInterface,int id){
		
	    Intent intent = new Intent(message, ChooserActivity.class);
		message.startActivity(intent);
		message.finish();
		
	  }
}
