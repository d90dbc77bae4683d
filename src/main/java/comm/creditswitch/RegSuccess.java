package comm.creditswitch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.AppEventsConstants;
import com.facebook.AppEventsLogger;

import unnamed.GoToLoginListener;

/**
 * This class represents the registration success activity.
 * This activity is called on success of the app registration.
 *
 */
public class RegSuccess extends Activity {

    /**
     * TextView elements for displaying firstname and lastname.
     *
     */
    TextView firstNameView, lastNameView;
    String firstName, lastName;

    /**
     * @param savedInstanceState the bundle containing the recently saved data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reg_success);

        firstNameView = (TextView) findViewById(R.id.fName);
        lastNameView = (TextView) findViewById(R.id.lName);
        Intent successIntent = getIntent();
        // A missing extra gives null, which setText shows as empty text.
        firstName = successIntent.getStringExtra("fname");
        lastName = successIntent.getStringExtra("lname");
        firstNameView.setText(firstName);
        lastNameView.setText(lastName);

        Button register = (Button) findViewById(R.id.btn_ok);

        // The listener receives this activity and is the only way forward, since no back handling
        // is defined here.
        register.setOnClickListener(new GoToLoginListener(this));

        // Logged each time the activity is created, including re-creation after a configuration
        // change.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
    }


}
