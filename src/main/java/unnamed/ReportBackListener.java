/*
 * Back button handler for the Report screen. If Report was opened with a prevHelp extra, it only
 * finishes and returns to the screen beneath. Otherwise it starts Home in a fresh task.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.Home;
import comm.creditswitch.Report;

public class ReportBackListener implements View.OnClickListener {
	final Report reportActv;

	public ReportBackListener(Report reportActivity) {
		this.reportActv = reportActivity;
	}

	@Override
	public void onClick(View _view) {
		if (reportActv.launchIntent.hasExtra("prevHelp")) {
			reportActv.finish();
		} else {
			// CLEAR_TASK together with NEW_TASK empties the current task before Home starts, so
			// Back from Home leaves the app instead of returning here.
			reportActv.launchIntent = new Intent(reportActv, Home.class);
			reportActv.launchIntent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			reportActv.launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			reportActv.launchIntent
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			reportActv.startActivity(reportActv.launchIntent);
			reportActv.finish();
		}
	}

}
