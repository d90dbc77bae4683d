/*
 * Returns from the forgot-password screen to the agent login screen when the bound view is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentForgotPass;
import comm.creditswitch.AgentLogin;

public class AgentForgotPassLoginClickListener implements View.OnClickListener {
    final AgentForgotPass forgotPassActivity;

    public AgentForgotPassLoginClickListener(AgentForgotPass forgotPassActivity) {
        this.forgotPassActivity = forgotPassActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(forgotPassActivity, AgentLogin.class);
        forgotPassActivity.startActivity(i);
        // finish() removes the forgot-password activity, so pressing Back on the login screen does
        // not return to it.
        forgotPassActivity.finish();
    }
}
