/*
 * Hides optional row 4 with GONE; the confirm check then ignores it and refuses a shown row 5.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.MultipleTransfers;

public class HideRow4Listener implements View.OnClickListener {
    final MultipleTransfers activity;

    public HideRow4Listener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.row4Layout.setVisibility(View.GONE);
    }
}
