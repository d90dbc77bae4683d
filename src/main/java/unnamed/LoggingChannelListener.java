package unnamed;

import android.util.Log;

/**
 * Channel listener set after login. It ignores failures and logs each received channel under
 * the "DemoApp" tag.
 */
class LoggingChannelListener implements ChannelListener {

    final IndividualLoginTask loginTask;

    LoggingChannelListener(IndividualLoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onFailure(int errorCode) {
        // Failures are ignored
    }

    @Override
    public void onSuccess(String[] channels) {
        // A null channels array would throw here, since the loop does not check for null.
        for (String channel : channels) {
            Log.d("DemoApp", "Channel: " + channel);
        }
    }
}
