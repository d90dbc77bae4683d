/*
 * Click handler on the login screen. It opens AgentRegister through startActivityForResult with
 * request code 0, then finishes the login activity, which removes it from the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.AgentRegister;

public class AgentLoginRegisterClickListener implements View.OnClickListener {
    final AgentLogin loginActivity;

    public AgentLoginRegisterClickListener(AgentLogin agentLoginActivity) {
        loginActivity = agentLoginActivity;
    }

    @Override
    public void onClick(View v) {
        // Switching to Register screen
        Intent i = new Intent(v.getContext(), AgentRegister.class);
        loginActivity.startActivityForResult(i, 0);
        // Close Login Screen
        loginActivity.finish();
    }
}
