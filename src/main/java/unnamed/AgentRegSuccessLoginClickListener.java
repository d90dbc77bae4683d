/*
 * Moves from the registration-success screen to agent login and clears the pending registration
 * details from MyPrefsFile along the way.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.AgentRegSuccess;

public class AgentRegSuccessLoginClickListener implements View.OnClickListener {
    final AgentRegSuccess success;

    public AgentRegSuccessLoginClickListener(AgentRegSuccess success) {
        this.success = success;
    }

    @Override
    public void onClick(View arg0) {
        Intent nextAct = new Intent(success, AgentLogin.class);
        success.startActivity(nextAct);
        SharedPreferences ss = success.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The five keys are removed only when all four of fname, lname, eemail and pphone are
        // present. If any one is missing, nothing is removed, including code.
        if (ss.getString("fname", null) != null && ss.getString("lname", null) != null && ss.getString("eemail", null) != null && ss.getString("pphone", null) != null) {
            ss.edit().remove("fname").remove("lname").remove("eemail").remove("pphone").remove("code").commit();
        }
        // finish runs after startActivity, so the success screen leaves the back stack once login
        // is on top.
        success.finish();
    }
}
