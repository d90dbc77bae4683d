/*
 * Click handler that opens the agent transfer list without any date extra, then finishes the
 * dialog screen that launched it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentListViewTransfer;
import comm.creditswitch.CustomDialog;

// dialog view events
public class OpenAgentTransferListener implements View.OnClickListener{
    final CustomDialog dialog;

    public OpenAgentTransferListener(CustomDialog dialog){
        this.dialog = dialog;
    }

    // open relevant activity
    @Override
    public void onClick(View view) {
        Intent openList = new Intent(dialog, AgentListViewTransfer.class);
        // The screen is finished after the start so back does not return to the dialog.
        dialog.startActivity(openList);
        dialog.finish();
    }
}
