package comm.creditswitch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import unnamed.HelpDirectMessageClickListener;
import unnamed.HelpGuideClickListener;

/**
 * Help menu shown inside Home's frame_container: the user guide (UserGuideTask, shown in Report)
 * and a direct message to the support desk (DirectMessage).
 */
public class Help extends Home {

	private static String successKey = "success";
	private static String successMsgKey = "success_msg";
	private static String errorKey = "error_msg";

	RelativeLayout guideView, directMessageView;
	public SharedPreferences appPrefs;

	/** The email the user guide is asked for: the one Home read from detPref. */
	public static String getMail(Help help) {
		return help.mail;
	}

	public static String getSuccessKey() {
		return successKey;
	}

	public static String getSuccessMsgKey() {
		return successMsgKey;
	}

	public static String getErrorKey() {
		return errorKey;
	}

	/**
	 * Same exit as the other Home screens: balBool is set in detPref, then Home is restarted in a
	 * cleared task.
	 */
	public void onBackPressed(){

		SharedPreferences.Editor appEditor = appPrefs.edit();
		appEditor.putBoolean("balBool", true);
		appEditor.commit();

		Intent gohome = new Intent(this,Home.class);
		gohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		gohome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		gohome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(gohome);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.help, null, false);
		frameLayout.addView(v);

		appPrefs = getApplicationContext().getSharedPreferences("detPref", MODE_PRIVATE);

		guideView = (RelativeLayout) findViewById(R.id.userGuide);
		directMessageView = (RelativeLayout) findViewById(R.id.directMsg);

		guideView.setOnClickListener(new HelpGuideClickListener(this));
		directMessageView.setOnClickListener(new HelpDirectMessageClickListener(this));
	}
}
