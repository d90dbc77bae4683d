/*
 * Click handler that opens the funding list without any date extra, then finishes the dialog
 * screen that launched it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.ListViewFund;

// dialog view events
public class OpenFundListListener implements View.OnClickListener{
    final CustomDialog dialog;

    public OpenFundListListener(CustomDialog dialog){
        this.dialog = dialog;
    }

    // open relevant activity
    @Override
    public void onClick(View view) {
        Intent openList = new Intent(dialog, ListViewFund.class);
        dialog.startActivity(openList);
        // Finishing after the start takes the dialog screen off the back stack.
        dialog.finish();
    }
}
