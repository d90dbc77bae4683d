/*
 * Dialog-button handler that leaves ForgotPassword for ChooserActivity and finishes
 * ForgotPassword; the button index id is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.ForgotPassword;

public class ForgotPasswordDismissListener implements DialogInterface.OnClickListener{
final ForgotPassword password;
	
	public ForgotPasswordDismissListener(ForgotPassword p){
		this.password = p;
	}
	
	public void onClick(DialogInterface dallog,int id){
		
	    Intent intent = new Intent(password, ChooserActivity.class);
		password.startActivity(intent);
		password.finish();
		
	  }
}
