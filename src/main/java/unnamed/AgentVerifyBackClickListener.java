/*
 * Click handler on the verification screen that returns to AgentRegister, with no extras on the
 * intent, and finishes the verification activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentRegister;
import comm.creditswitch.AgentVerify;

public class AgentVerifyBackClickListener implements View.OnClickListener {
    final AgentVerify verify;

    public AgentVerifyBackClickListener(AgentVerify verify) {
        this.verify = verify;
    }

    @Override
    public void onClick(View arg0) {
        Intent nextAct = new Intent(verify, AgentRegister.class);
        verify.startActivity(nextAct);
        verify.finish();
    }
}
