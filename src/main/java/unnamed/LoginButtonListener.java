package unnamed;

import android.view.View;

import comm.creditswitch.AgentLogin;

/**
 * Click handler that leaves navigation to AgentLogin.navigateToChooser().
 */
public class LoginButtonListener implements View.OnClickListener {
    final AgentLogin loginActivity;

    public LoginButtonListener(AgentLogin agentLoginActivity) {
        loginActivity = agentLoginActivity;
    }

    @Override
    public void onClick(View view) {
        loginActivity.navigateToChooser();
    }
}
