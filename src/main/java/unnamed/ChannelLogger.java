package unnamed;

import android.util.Log;

class ChannelLogger implements ChannelListener {
    final LoginTask loginTask;

    ChannelLogger(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onFailure(int status) {
        // Failures are ignored.
        switch (status) {
            default:
                return;
        }
    }

    @Override
    public void onSuccess(String[] channels) {
        // Logs each channel the helper reports under the tag "DemoApp".
        for (int i = 0, len = channels.length; i < len; i++) {
            Log.d("DemoApp", "Channel: " + channels[i]);
        }
    }
}
