/*
 * Starts a new VerifyEmailTask for Home on each click, because an AsyncTask instance runs only
 * once.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.Home;

public class HomeVerifyEmailClickListener implements View.OnClickListener{
	final Home home;
	public HomeVerifyEmailClickListener(Home home){
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		new VerifyEmailTask(home).execute();
	}
}
