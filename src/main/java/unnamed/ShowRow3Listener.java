/*
 * Shows optional row 3; once visible, its network, amount and recipient must all be valid before
 * confirming.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.MultipleTransfers;

public class ShowRow3Listener implements View.OnClickListener {
    final MultipleTransfers activity;

    public ShowRow3Listener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.row3Layout.setVisibility(View.VISIBLE);
    }
}
