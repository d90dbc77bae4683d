/*
 * Hides optional row 5 with GONE, which frees its space and makes the confirm check skip its
 * fields.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.MultipleTransfers;

public class HideRow5Listener implements View.OnClickListener {
    final MultipleTransfers activity;

    public HideRow5Listener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.row5Layout.setVisibility(View.GONE);
    }
}
