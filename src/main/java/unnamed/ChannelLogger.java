package unnamed;

import android.util.Log;

class ChannelLogger implements ChannelListener {
    final LoginTask loginTask;

    ChannelLogger(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onStatusChanged(int status) {
        // Status changes are ignored.
        switch (status) {
            default:
                return;
        }
    }

    @Override
    public void onChannelsReceived(String[] channels) {
        // Logs each channel the helper reports under the tag "DemoApp".
        for (int i = 0, len = channels.length; i < len; i++) {
            Log.d("DemoApp", "Channel: " + channels[i]);
        }
    }
}
