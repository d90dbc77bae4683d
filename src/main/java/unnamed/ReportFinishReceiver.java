/*
 * Broadcast receiver held by Report. For any broadcast it gets, it sets an OK result carrying
 * result=1, calls redirectToLogin and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import comm.creditswitch.Report;

public class ReportFinishReceiver extends BroadcastReceiver {
	final Report reportActv;

	public ReportFinishReceiver(Report reportActivity) {
		this.reportActv = reportActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("Second Activity", "Finishing Activity");

		Intent resultIntent = new Intent();
		resultIntent.putExtra("result", 1);
		// The result has to be set before finish() for the caller to receive it.
		reportActv.setResult(Activity.RESULT_OK, resultIntent);
		reportActv.redirectToLogin();
		reportActv.finish();
	}

}
