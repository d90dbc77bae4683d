/*
 * Collapses optional rows 3, 4 and 5 at once; GONE also frees their space, and
 * ConfirmTransferListener skips rows that are not shown.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.MultipleTransfers;

public class HideAllRowsListener implements View.OnClickListener {
    final MultipleTransfers activity;

    public HideAllRowsListener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.row3Layout.setVisibility(View.GONE);
        activity.row4Layout.setVisibility(View.GONE);
        activity.row5Layout.setVisibility(View.GONE);
    }
}
