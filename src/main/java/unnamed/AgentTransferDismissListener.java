/*
 * Handles a dialog button on the airtime transfer history screen: on click it opens
 * ChooserActivity, then finishes the AgentListViewTransfer activity it holds, which takes that
 * screen off the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.AgentListViewTransfer;
import comm.creditswitch.ChooserActivity;

public class AgentTransferDismissListener implements DialogInterface.OnClickListener {
    final AgentListViewTransfer transferActivity;

    public AgentTransferDismissListener(AgentListViewTransfer agentListViewTransferActivity) {
        transferActivity = agentListViewTransferActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent upanel = new Intent(transferActivity, ChooserActivity.class);
        transferActivity.startActivity(upanel);
        // Close Transfer Screen
        transferActivity.finish();
    }
}
