/*
 * Click handler that replaces the dialog screen with the date picker screen, finishing the dialog
 * screen so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.DateDialog;

// dialog view events
public class OpenAgentFundDateDialogListener implements View.OnClickListener{
    final CustomDialog dialog;

    /**
     * Keeps the launching screen, used both as the start context and as the screen to close.
     */
    public OpenAgentFundDateDialogListener(CustomDialog dialog){
        this.dialog = dialog;
    }

    // open relevant activity
    @Override
    public void onClick(View view) {
        Intent openDate = new Intent(dialog, DateDialog.class);
        dialog.startActivity(openDate);
        dialog.finish();
    }
}
