/*
 * Dialog button handler on the verification screen that opens ChooserActivity and finishes
 * AgentVerify; the clicked button's id is not read, so every button wired to it behaves the same.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.AgentVerify;
import comm.creditswitch.ChooserActivity;

public class AgentVerifyChooserDialogListener implements DialogInterface.OnClickListener {
    final AgentVerify verify;

    public AgentVerifyChooserDialogListener(AgentVerify verify) {
        this.verify = verify;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        Intent nextAct = new Intent(verify, ChooserActivity.class);
        verify.startActivity(nextAct);
        verify.finish();
    }
}
