/*
 * Callback for the login helper's obtainChannels. On success it writes each channel name to the
 * debug log under the "DemoApp" tag; failure codes are dropped.
 */
package unnamed;

import android.util.Log;

class ChannelLogger implements ChannelListener {
    final AgentLoginTask loginTask;

    ChannelLogger(AgentLoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onFailure(int errorCode) {
        // Failures are ignored.
    }

    @Override
    public void onSuccess(String[] channels) {
        for (String channel : channels) {
            Log.d("DemoApp", "Channel: " + channel);
        }
    }
}
