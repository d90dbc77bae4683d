/*
 * Holds one login activity and hands each view click to its chooser navigation, with no checks of
 * its own.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.AgentLogin;

/**
 * Click handler that leaves navigation to AgentLogin.navigateToChooser().
 */
public class AgentLoginChooserClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, and used for every click.
     */
    final AgentLogin loginActivity;

    public AgentLoginChooserClickListener(AgentLogin agentLoginActivity) {
        loginActivity = agentLoginActivity;
    }

    @Override
    public void onClick(View view) {
        loginActivity.navigateToChooser();
    }
}
