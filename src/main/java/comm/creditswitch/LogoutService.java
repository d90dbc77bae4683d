package comm.creditswitch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receiver of the logout alarm; it broadcasts the finish action.
 *
 * @see comm.creditswitch.Report
 */
public class LogoutService extends BroadcastReceiver {
    /**
     * Executes a code that is launched when the alarm fires.
     *
     * @param context the context of the application.
     * @param intent  the intent of this alarm.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("MyScheduledReceiver", "Intent Fired");

        // The action must equal the one Report registers its receiver for. Otherwise the broadcast
        // reaches no Report.
        Intent i = new Intent();
        i.setAction("truiton.ACTION_FINISH");
        context.sendBroadcast(i);
    }
}
