/*
 * Click handler that opens the transfer list without any date extra, then finishes the dialog
 * screen that launched it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.ListViewTransfer;

// dialog view events
public class OpenTransferListListener implements View.OnClickListener{
    final CustomDialog dialog;

    public OpenTransferListListener(CustomDialog dialog){
        this.dialog = dialog;
    }

    // open relevant activity
    @Override
    public void onClick(View view) {
        Intent openList = new Intent(dialog, ListViewTransfer.class);
        dialog.startActivity(openList);
        // Finishing after the start takes the dialog screen off the back stack.
        dialog.finish();
    }
}
