package unnamed;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.View;

import comm.creditswitch.Home;

/**
 * Closing the drawer shows the app title and opening it shows the current title. Each title is
 * wrapped in white font markup.
 */
public class HomeDrawerToggle extends ActionBarDrawerToggle{
	final Home home;
	public HomeDrawerToggle(Home home,Activity activity,DrawerLayout dLayout,int drawerImage,int open, int close){
		super(activity,dLayout,drawerImage,open,close);
		this.home = home;
	}
	@Override
    public void onDrawerClosed(View drawerView) {
        home.getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"+Home.getAppTitle(home)+"</font>"));
        home.supportInvalidateOptionsMenu();
    }
	@Override
    public void onDrawerOpened(View drawerView) {
        home.getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"+Home.getCurrentTitle(home)+"</font>"));
        home.supportInvalidateOptionsMenu();
    }
}
