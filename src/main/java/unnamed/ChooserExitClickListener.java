/*
 * Dialog button handler for the chooser screen that ends the whole app process through
 * System.exit(0), whichever button id is passed.
 */
package unnamed;

import android.content.DialogInterface;

import comm.creditswitch.ChooserActivity;

public class ChooserExitClickListener implements DialogInterface.OnClickListener {

    final ChooserActivity activity;

    public ChooserExitClickListener(ChooserActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        System.exit(0);
        activity.finish();
    }
}
