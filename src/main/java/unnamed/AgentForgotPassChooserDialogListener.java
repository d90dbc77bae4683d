/*
 * Handles a dialog button on AgentForgotPass by opening ChooserActivity. The dialog and which
 * arguments are never read, so every button given this listener acts the same.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.AgentForgotPass;
import comm.creditswitch.ChooserActivity;

public class AgentForgotPassChooserDialogListener implements DialogInterface.OnClickListener {
    /**
     * Kept so onClick can start the chooser from this activity and then finish it.
     */
    final AgentForgotPass forgotPassActivity;

    public AgentForgotPassChooserDialogListener(AgentForgotPass forgotPassActivity) {
        this.forgotPassActivity = forgotPassActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(forgotPassActivity, ChooserActivity.class);
        forgotPassActivity.startActivity(intent);
        // Finishing here keeps this screen off the back stack once the chooser opens.
        forgotPassActivity.finish();
    }
}
