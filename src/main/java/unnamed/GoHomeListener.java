/*
 * Goes from MultipleTransfers to Home on click and finishes MultipleTransfers, so it is closed
 * rather than left behind Home on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.Home;
import comm.creditswitch.MultipleTransfers;

public class GoHomeListener implements View.OnClickListener {
    final MultipleTransfers activity;

    public GoHomeListener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, Home.class);
        activity.startActivity(i);
        activity.finish();
    }
}
