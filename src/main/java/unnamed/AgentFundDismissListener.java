/*
 * Handles a dialog button on the fund history screen: on click it opens ChooserActivity, then
 * finishes the AgentListViewFund activity it holds, which removes that screen from the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import comm.creditswitch.AgentListViewFund;
import comm.creditswitch.ChooserActivity;

public class AgentFundDismissListener implements DialogInterface.OnClickListener {
    final AgentListViewFund fundActivity;

    public AgentFundDismissListener(AgentListViewFund agentListViewFundActivity) {
        fundActivity = agentListViewFundActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent upanel = new Intent(fundActivity, ChooserActivity.class);
        fundActivity.startActivity(upanel);
        // Close this screen
        fundActivity.finish();
    }
}
