/*
 * Dialog button handler that leaves MultipleTransfers for ChooserActivity; finish() removes
 * MultipleTransfers from the back stack, so Back from the chooser does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.MultipleTransfers;

public class OpenChooserListener implements DialogInterface.OnClickListener {
    final MultipleTransfers activity;

    public OpenChooserListener(MultipleTransfers activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        Intent i = new Intent(activity, ChooserActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
