/*
 * Opens Login from the registration success screen and finishes that screen; when the fname,
 * lname, eemail and pphone preferences are all present, those four and code are removed from
 * "MyPrefsFile".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import comm.creditswitch.Login;
import comm.creditswitch.RegSuccess;

public class GoToLoginListener implements View.OnClickListener {
    final RegSuccess activity;

    public GoToLoginListener(RegSuccess activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, Login.class);
        activity.startActivity(i);
        SharedPreferences pref = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // If any of the four is missing, nothing is removed, code included; commit() writes
        // synchronously.
        if (null != pref.getString("fname",null) && pref.getString("lname",null) != null
                && pref.getString("eemail",null) != null &&
                pref.getString("pphone", null) != null)
        pref.edit().remove("fname").remove("lname").remove("eemail").remove("pphone").remove("code").commit();
        activity.finish();
        }
    }
