/*
 * Click handler that opens the date picker screen and finishes the dialog screen that launched it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.CustomDialog;
import comm.creditswitch.DateDialog;

public class OpenDateDialogListener implements View.OnClickListener{
    final CustomDialog dialog;

    public OpenDateDialogListener(CustomDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent openDate = new Intent(dialog, DateDialog.class);
        dialog.startActivity(openDate);
        // Finishing after the start takes the dialog screen off the back stack.
        dialog.finish();
    }
}
