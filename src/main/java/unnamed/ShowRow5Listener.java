/*
 * Shows optional row 5; at confirm it is accepted only when rows 3 and 4 are shown too.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.MultipleTransfers;

public class ShowRow5Listener implements View.OnClickListener {
    final MultipleTransfers activity;

    public ShowRow5Listener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.row5Layout.setVisibility(View.VISIBLE);
    }
}
