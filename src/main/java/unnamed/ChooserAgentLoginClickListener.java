/*
 * Click handler that opens the AgentLogin screen from the chooser, then finishes the chooser so
 * that Back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.ChooserActivity;

public class ChooserAgentLoginClickListener implements View.OnClickListener {

    final ChooserActivity activity;

    public ChooserAgentLoginClickListener(ChooserActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent toAgentLogin = new Intent(activity, AgentLogin.class);

        // An empty pushPage is left off the Intent, so AgentLogin then gets no pushPage extra.
        if(!"".equals(activity.pushPage)){
            toAgentLogin.putExtra("pushPage", activity.pushPage);
        }

        activity.startActivity(toAgentLogin);
        activity.finish();

    }
}
