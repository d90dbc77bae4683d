/*
 * Click handler that goes from ForgotPassword to Login, finishing ForgotPassword so Back does not
 * return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ForgotPassword;
import comm.creditswitch.Login;

public class ForgotPasswordLoginListener implements View.OnClickListener{
final ForgotPassword password;
	
	public ForgotPasswordLoginListener(ForgotPassword p){
		this.password = p;
	}
	
	public void onClick(View v){
		
	    Intent intent = new Intent(password, Login.class);
		password.startActivity(intent);
		password.finish();
		
	  }
}
