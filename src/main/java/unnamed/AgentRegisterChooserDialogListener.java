/*
 * Dialog button handler that leaves the agent registration screen for ChooserActivity and finishes
 * the registration activity so Back does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.AgentRegister;
import comm.creditswitch.ChooserActivity;

public class AgentRegisterChooserDialogListener implements DialogInterface.OnClickListener {
    final AgentRegister register;

    public AgentRegisterChooserDialogListener(AgentRegister register) {
        this.register = register;
    }

    /**
     * The dialog and button id are not read, so any button wired to this listener navigates the
     * same way.
     */
    @Override
    public void onClick(DialogInterface d, int id) {
        Intent nextAct = new Intent(register, ChooserActivity.class);
        register.startActivity(nextAct);
        register.finish();
    }
}
