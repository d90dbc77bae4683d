/*
 * Click handler that opens the agent transfer list with the "date" extra set to "today" and closes
 * the dialog screen that launched it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentListViewTransfer;
import comm.creditswitch.CustomDialog;

// dialog view events
public class OpenAgentTransferTodayListener implements View.OnClickListener{
    final CustomDialog dialog;

    public OpenAgentTransferTodayListener(CustomDialog dialog){
        this.dialog = dialog;
    }

    // open relevant activity
    @Override
    public void onClick(View view) {
        Intent open = new Intent(dialog, AgentListViewTransfer.class);
        open.putExtra("date", "today");
        dialog.startActivity(open);
        // Finishing after the start takes the dialog screen off the back stack.
        dialog.finish();
    }
}
