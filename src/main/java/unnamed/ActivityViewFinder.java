package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * ViewFinder backed by a FragmentActivity. Every lookup goes straight to the activity's
 * findViewById.
 */
public class ActivityViewFinder implements ViewFinder {
	final FragmentActivity activity;

	public ActivityViewFinder(FragmentActivity activity) {
		this.activity = activity;
	}
	@Override
	public View findViewById(int id) {
		return activity.findViewById(id);
	}
}
