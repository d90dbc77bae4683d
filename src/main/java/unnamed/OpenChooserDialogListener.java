/*
 * Dialog button handler that opens the chooser screen from the dialog screen and finishes the
 * dialog screen, whichever button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.CustomDialog;

// dialog view events
public class OpenChooserDialogListener implements DialogInterface.OnClickListener{
    final CustomDialog dialog;

    public OpenChooserDialogListener(CustomDialog dialog){
        this.dialog = dialog;
    }

    // open activity chooser
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent openChooser = new Intent(dialog, ChooserActivity.class);
        dialog.startActivity(openChooser);
        // Finishing after the start takes the dialog screen off the back stack, so back does not
        // return to it.
        dialog.finish();
    }
}
