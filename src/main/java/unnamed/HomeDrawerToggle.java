package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.View;

import comm.creditswitch.Home;

/**
 * Method a shows the app title and b shows the current title. Each title is wrapped in white font
 * markup.
 */
public class HomeDrawerToggle extends DrawerToggleBase{
	final Home home;
	public HomeDrawerToggle(Home home,Activity activity,DrawerLayout dLayout,int open,int close, int master){
		super(activity,dLayout,open,close,master);
		this.home = home;
	}
	@Override
    public void a(View drawerView) {
        home.f().a(Html.fromHtml("<font color=\"#FFFFFF\">"+Home.getAppTitle(home)+"</font>"));
        home.d();
    }
	@Override
    public void b(View drawerView) {
        home.f().a(Html.fromHtml("<font color=\"#FFFFFF\">"+Home.getCurrentTitle(home)+"</font>"));
        home.d();
    }
}
