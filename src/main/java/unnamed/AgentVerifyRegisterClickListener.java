/*
 * Click handler on the verification screen that opens AgentRegister from the application context
 * and finishes the verification activity so it leaves the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentRegister;
import comm.creditswitch.AgentVerify;

public class AgentVerifyRegisterClickListener implements View.OnClickListener {
    final AgentVerify verify;

    public AgentVerifyRegisterClickListener(AgentVerify verify) {
        this.verify = verify;
    }

    @Override
    public void onClick(View arg0) {
        Intent nextAct = new Intent(verify.getApplicationContext(), AgentRegister.class);
        verify.startActivity(nextAct);
        verify.finish();
    }
}
