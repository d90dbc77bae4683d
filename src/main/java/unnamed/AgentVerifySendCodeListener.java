/*
 * Requests a verification code when clicked. It refreshes the connection detector and the online
 * flag on the AgentVerify activity, then starts AgentVerifySendCodeTask if the device is online,
 * or shows a no-connection alert otherwise.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.AgentVerify;
import comm.creditswitch.ConnectionDetector;

public class AgentVerifySendCodeListener implements View.OnClickListener {
    final AgentVerify verify;

    public AgentVerifySendCodeListener(AgentVerify verify) {
        this.verify = verify;
    }

    @Override
    public void onClick(View arg0) {
        // A new detector is built on each click, so the online state reflects the moment of the
        // tap.
        verify.connectionDetector = new ConnectionDetector(verify.getApplicationContext());
        verify.isConnected = verify.connectionDetector.isConnected();
        if (verify.isConnected) {
            new AgentVerifySendCodeTask(verify).execute(new String[0]);
        } else {
            verify.showAlert(verify, "No Internet Connection",
                    "Check your internet connection.", false);
        }
    }
}
