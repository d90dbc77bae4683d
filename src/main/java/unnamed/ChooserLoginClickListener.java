/*
 * Click handler that moves from the chooser to the Login screen, carries the chooser's pushPage
 * along, and finishes the chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import comm.creditswitch.ChooserActivity;
import comm.creditswitch.Login;

public class ChooserLoginClickListener implements View.OnClickListener {

    final ChooserActivity activity;

    public ChooserLoginClickListener(ChooserActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent toLogin = new Intent(activity, Login.class);

        // An empty pushPage is not forwarded; any other value is copied as the pushPage extra.
        if(!"".equals(activity.pushPage)){
            toLogin.putExtra("pushPage", activity.pushPage);
        }

        activity.startActivity(toLogin);
        activity.finish();

    }
}
