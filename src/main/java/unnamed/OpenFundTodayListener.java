/*
 * Click handler that opens the funding list with the "date" extra set to "today" and closes the
 * dialog screen that launched it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.ListViewFund;

// dialog view events
public class OpenFundTodayListener implements View.OnClickListener{
    final CustomDialog dialog;

    public OpenFundTodayListener(CustomDialog dialog){
        this.dialog = dialog;
    }

    // open relevant activity
    @Override
    public void onClick(View view) {
        Intent open = new Intent(dialog, ListViewFund.class);
        open.putExtra("date", "today");
        dialog.startActivity(open);
        // Finishing after the start takes the dialog screen off the back stack.
        dialog.finish();
    }
}
