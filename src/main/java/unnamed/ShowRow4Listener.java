/*
 * Shows optional row 4; at confirm it is accepted only when row 3 is shown too.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.MultipleTransfers;

public class ShowRow4Listener implements View.OnClickListener {
    final MultipleTransfers activity;

    public ShowRow4Listener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.row4Layout.setVisibility(View.VISIBLE);
    }
}
