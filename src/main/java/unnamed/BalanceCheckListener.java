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

                // An AsyncTask runs only once, so every click needs a new MultipleTransfersBalanceTask.
                new MultipleTransfersBalanceTask(activity).execute(new String[0]);
            }
}
