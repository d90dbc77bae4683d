/*
 * Click handler on the login screen. It builds an intent to AgentForgotPass from the clicked
 * view's context, starts it through the login activity with request code 0, then finishes the
 * login activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentForgotPass;
import comm.creditswitch.AgentLogin;

public class AgentLoginForgotPassClickListener implements View.OnClickListener {
    final AgentLogin loginActivity;

    public AgentLoginForgotPassClickListener(AgentLogin agentLoginActivity) {
        loginActivity = agentLoginActivity;
    }

    @Override
    public void onClick(View v) {
        // Switching to Forgot Password screen
        Intent iForgot = new Intent(v.getContext(), AgentForgotPass.class);
        loginActivity.startActivityForResult(iForgot, 0);
        // Close Login Screen
        loginActivity.finish();
    }
}
