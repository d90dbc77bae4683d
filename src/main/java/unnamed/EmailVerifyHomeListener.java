/*
 * Click handler that goes from EmailVerify to Home and finishes EmailVerify so Back skips it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.EmailVerify;
import comm.creditswitch.Home;

public class EmailVerifyHomeListener implements View.OnClickListener{
final EmailVerify verify;
	
	public EmailVerifyHomeListener(EmailVerify v){
		this.verify = v;
	}
	
	public void onClick(View v){
		
	    Intent intent = new Intent(verify, Home.class);
		verify.startActivity(intent);
		verify.finish();
		
	  }
}
