package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class ActivityHandler extends Handler {
	final FragmentActivity activity;
	public ActivityHandler(FragmentActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg){
		// Only codes 1 and 2 are handled here; other codes go to the base Handler.
		switch (msg.what) {
		case 1:
			if (activity.f) {
				activity.a(false);
			}
			break;
		case 2:
			activity.a_();
			activity.b.e();
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
