package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.ChooserActivity;

/**
 * Returns to the chooser screen when the dialog button is clicked.
 */
public class AgentLoginChooserDialogListener implements DialogInterface.OnClickListener {
    final AgentLogin loginActivity;

    public AgentLoginChooserDialogListener(AgentLogin agentLoginActivity) {
        loginActivity = agentLoginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Finishing login after starting the chooser means Back from the chooser does not return
        // to the login screen.
        Intent upanel = new Intent(loginActivity, ChooserActivity.class);
        loginActivity.startActivity(upanel);
        // Close Login Screen
        loginActivity.finish();
    }

}
