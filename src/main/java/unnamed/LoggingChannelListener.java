package unnamed;

import android.util.Log;

/**
 * Channel listener set after login. It ignores status changes and logs each received channel under
 * the "DemoApp" tag.
 */
class LoggingChannelListener implements ChannelListener {

    final LoginTask2 loginTask;

    LoggingChannelListener(LoginTask2 loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onStatusChanged(int status) {
        // Status changes are ignored
        switch (status) {
            default:
                return;
        }
    }

    @Override
    public void onChannelsReceived(String[] channels) {
        // A null channels array would throw here, since the loop does not check for null.
        for (String channel : channels) {
            Log.d("DemoApp", "Channel: " + channel);
        }
    }
}
