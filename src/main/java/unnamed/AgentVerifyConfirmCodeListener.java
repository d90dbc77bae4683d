/*
 * Checks the code typed on the verification screen against the value received from the server. If
 * it matches and the device is online, it starts AgentVerifySubmitTask to register the agent. The
 * received text in sentCode is split into a saved code and a second part kept in statusMessage,
 * and typing either part is accepted.
 */
package unnamed;

import android.view.View;

import comm.creditswitch.AgentVerify;
import comm.creditswitch.ConnectionDetector;

public class AgentVerifyConfirmCodeListener implements View.OnClickListener {
    final AgentVerify verify;

    public AgentVerifyConfirmCodeListener(AgentVerify verify) {
        this.verify = verify;
    }

    @Override
    public void onClick(View arg0) {
        verify.enteredCode = verify.codeField.getText().toString().trim();

        // sentCode is expected to hold at least two space-separated parts. For example, a value of
        // "A B" gives savedCode A and statusMessage B; any later parts are ignored.
        if (!verify.sentCode.equals("")) {
            verify.sentCode = verify.sentCode.trim();
            String[] storedCode = verify.sentCode.split(" ");
            verify.savedCode = storedCode[0];
            verify.statusMessage = storedCode[1];
        }

        // savedCode is trimmed even when sentCode is empty, so it must already be non-null at that
        // point.
        verify.savedCode = verify.savedCode.trim();

        // Checks run in this order: empty input, no code generated yet, a match with neither part,
        // then the saved code, then the status part.
        if (verify.enteredCode.equals("")) {
            verify.codeField.setError("Enter the code sent to your phone");
        } else if (verify.sentCode.equals("")) {
            verify.blankText.setText("Please generate a code");
        } else if (!verify.enteredCode.equals(verify.savedCode) && !verify.enteredCode.equals(verify.statusMessage)) {
            verify.codeField.setError("The code entered does not match");
        } else if (verify.enteredCode.equals(verify.savedCode)) {
            verify.connectionDetector = new ConnectionDetector(verify.getApplicationContext());
            verify.isConnected = verify.connectionDetector.isConnected();
            if (verify.isConnected) {
                new AgentVerifySubmitTask(verify).execute(new String[0]);
            } else {
                verify.showAlert(verify, "No Internet Connection",
                        "Check your internet connection.", false);
            }
        } else if (verify.enteredCode.equals(verify.statusMessage)) {
            verify.connectionDetector = new ConnectionDetector(verify.getApplicationContext());
            verify.isConnected = verify.connectionDetector.isConnected();
            if (verify.isConnected) {
                new AgentVerifySubmitTask(verify).execute(new String[0]);
            } else {
                verify.showAlert(verify, "No Internet Connection",
                        "Check your internet connection.", false);
            }
        } else {
            verify.blankText.setText("Error. Try again");
        }
    }
}
