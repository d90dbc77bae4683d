/*
 * Starts a fresh UserGuideTask on every click, because one AsyncTask instance can be executed only
 * once.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.Help;

public class HelpGuideClickListener implements View.OnClickListener{
	final Help help;
	public HelpGuideClickListener(Help help){
		this.help = help;
	}
	@Override
	public void onClick(View v) {
		new UserGuideTask(help).execute();
	}
}
