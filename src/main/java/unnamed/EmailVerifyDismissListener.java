/*
 * Dialog-button handler that leaves EmailVerify for ChooserActivity and finishes EmailVerify; the
 * button index id is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.EmailVerify;

public class EmailVerifyDismissListener implements DialogInterface.OnClickListener{
final EmailVerify verify;
	
	public EmailVerifyDismissListener(EmailVerify v){
		this.verify = v;
	}
	
	public void onClick(DialogInterface dallog,int id){
		
	    Intent intent = new Intent(verify, ChooserActivity.class);
		verify.startActivity(intent);
		verify.finish();
		
	  }
}
