/*
 * Hides optional row 3 with GONE; the confirm check then ignores it and refuses a shown row 4 or
 * 5.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.MultipleTransfers;

public class HideRow3Listener implements View.OnClickListener {
    final MultipleTransfers activity ;

    public HideRow3Listener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.row3Layout.setVisibility(View.GONE);
    }
}
