/*
 * Opens Home's navigation drawer from the left edge when the attached view is clicked.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import comm.creditswitch.Home;

public class HomeDrawerClickListener implements View.OnClickListener{
	final Home home;
	public HomeDrawerClickListener(Home home){
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		Home.getDrawerLayout(home).openDrawer(Gravity.LEFT);
	}
}
