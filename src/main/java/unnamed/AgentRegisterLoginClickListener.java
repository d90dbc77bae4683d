/*
 * Click handler on the agent registration screen that opens AgentLogin and finishes the
 * registration activity, so pressing Back from login does not reopen the form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.AgentRegister;

public class AgentRegisterLoginClickListener implements View.OnClickListener {
    final AgentRegister register;

    public AgentRegisterLoginClickListener(AgentRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        Intent nextAct = new Intent(register, AgentLogin.class);
        register.startActivity(nextAct);
        register.finish();
    }
}
