/*
 * Click handler that opens the agent transfer list with the "date" extra set to "yesterday" and
 * closes the dialog screen that launched it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentListViewTransfer;
import comm.creditswitch.CustomDialog;

// dialog view events
public class OpenAgentTransferYesterdayListener implements View.OnClickListener{
    final CustomDialog dialog;

    public OpenAgentTransferYesterdayListener(CustomDialog dialog){
        this.dialog = dialog;
    }

    // open relevant activity
    @Override
    public void onClick(View view) {
        Intent open = new Intent(dialog, AgentListViewTransfer.class);
        open.putExtra("date", "yesterday");
        dialog.startActivity(open);
        // Finishing after the start takes the dialog screen off the back stack.
        dialog.finish();
    }
}
