/*
 * Logout dialog handler that returns to the login screen matching the user type and finishes Home.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.Home;
import comm.creditswitch.Login;

public class HomeLogoutClickListener implements DialogInterface.OnClickListener{
	final Home home;
	public HomeLogoutClickListener(Home home){
		this.home = home;
	}
	@Override
	public void onClick(final DialogInterface dialog,final int id){
		Intent intent;
		// Only the exact string Individual goes to Login; every other type goes to AgentLogin.
		if (Home.getUserType().equals("Individual")) {
			intent = new Intent(home, Login.class);
		} else {
			intent = new Intent(home, AgentLogin.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		home.startActivity(intent);
		home.finish();
	}
}
