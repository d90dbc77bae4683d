/*
 * Registration success screen. It shows the first and last names passed as "fname" and "lname"
 * extras and connects the OK button to AgentRegSuccessLoginClickListener. Each time onCreate runs,
 * it logs the standard "fb_mobile_complete_registration" app event.
 */
package comm.creditswitch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.AppEventsLogger;

import unnamed.AgentRegSuccessLoginClickListener;

public class AgentRegSuccess extends Activity {

	String firstName, lastName;

	TextView firstNameView, lastNameView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reg_success);


		firstNameView = (TextView) findViewById(R.id.fName);
		lastNameView = (TextView) findViewById(R.id.lName);


		Intent intent = getIntent();

		firstName = intent.getStringExtra("fname");
		lastName = intent.getStringExtra("lname");

		// A missing extra gives null, which TextView shows as empty text.
		firstNameView.setText(firstName);

		lastNameView.setText(lastName);


		Button cancel = (Button) findViewById(R.id.btn_ok);
		cancel.setOnClickListener(new AgentRegSuccessLoginClickListener(this));


		//register for reporting
		AppEventsLogger.newLogger(this).logEvent("fb_mobile_complete_registration");
	}
}
