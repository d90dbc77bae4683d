package unnamed;

import android.view.View;

import comm.creditswitch.MultipleTransfers;

public class BalanceCheckListener implements View.OnClickListener {
    final MultipleTransfers activity;

    public BalanceCheckListener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

                // An AsyncTask runs only once, so every click needs a new BalanceTask2.
                new BalanceTask2(activity).execute(new String[0]);
            }
}
