/*
 * Runs when the user confirms a dialog after an individual login. It stores the login phone and
 * user type in the "MyPrefsFile" preferences, then opens the screen recorded by Login.getPushPage,
 * falling back to Interrupt. The username, the Login activity and the progress dialog all come
 * from the IndividualLoginTask that created it; the dialog is dismissed and Login is finished so
 * it is not left on the back stack.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import comm.creditswitch.ChangePassword;
import comm.creditswitch.FundAccount;
import comm.creditswitch.FundsTransfer;
import comm.creditswitch.Help;
import comm.creditswitch.Interrupt;
import comm.creditswitch.Login;
import comm.creditswitch.MultipleTransfers;
import comm.creditswitch.Quickteller;
import comm.creditswitch.ScheduleActivity;
import comm.creditswitch.TransactionHistory;
import comm.creditswitch.TransferAirtime;

class LoginSavePhoneListener implements DialogInterface.OnClickListener {
    final IndividualLoginTask loginTask;
    LoginSavePhoneListener(IndividualLoginTask task) {
        this.loginTask = task;
    }
    public void onClick(DialogInterface arg0, int arg1) {
        String username = loginTask.login.username;
        // The login phone goes under both "username_ind" and "phone", with type "Individual".
        // commit() writes synchronously, so the values are stored before the next screen starts.
        loginTask.login.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("username_ind", username).putString("phone", username).putString("type", "Individual").commit(); 
        Intent i;

        // balBool in the separate "detPref" file is set to false before each numbered target
        // screen, but not before Interrupt.
        SharedPreferences sharedpreferences = loginTask.login.getApplicationContext().getSharedPreferences("detPref", Context.MODE_PRIVATE); 
        // Open the screen the user asked for before logging in
        if (Login.getPushPage(loginTask.login) == 1) {
            sharedpreferences.edit().putBoolean("balBool", false).commit();
            i = new Intent(loginTask.login.getApplicationContext(), FundAccount.class);
        }
        else if (Login.getPushPage(loginTask.login) == 2) {
            sharedpreferences.edit().putBoolean("balBool", false).commit();
            i = new Intent(loginTask.login.getApplicationContext(), TransferAirtime.class);
        }
        else if (Login.getPushPage(loginTask.login) == 3) {
            sharedpreferences.edit().putBoolean("balBool", false).commit();
            i = new Intent(loginTask.login.getApplicationContext(), ScheduleActivity.class);
        }
        else if (Login.getPushPage(loginTask.login) == 4) {
            sharedpreferences.edit().putBoolean("balBool", false).commit();
            i = new Intent(loginTask.login.getApplicationContext(), MultipleTransfers.class);
        }
        else if (Login.getPushPage(loginTask.login) == 5) {
            sharedpreferences.edit().putBoolean("balBool", false).commit();
            i = new Intent(loginTask.login.getApplicationContext(), FundsTransfer.class);
        }
        else if (Login.getPushPage(loginTask.login) == 6) {
            sharedpreferences.edit().putBoolean("balBool", false).commit();
            i = new Intent(loginTask.login.getApplicationContext(), Quickteller.class);
        }
        else if (Login.getPushPage(loginTask.login) == 7) {
            sharedpreferences.edit().putBoolean("balBool", false).commit();
            i = new Intent(loginTask.login.getApplicationContext(), TransactionHistory.class);
        }
        else if (Login.getPushPage(loginTask.login) == 8) {
            sharedpreferences.edit().putBoolean("balBool", false).commit();
            i = new Intent(loginTask.login.getApplicationContext(), ChangePassword.class);
        }
        else if (Login.getPushPage(loginTask.login) == 9) {
            sharedpreferences.edit().putBoolean("balBool", false).commit();
            i = new Intent(loginTask.login.getApplicationContext(), Help.class);
        }
        else
            i = new Intent(loginTask.login, Interrupt.class);

        // With FLAG_ACTIVITY_CLEAR_TOP, if the target screen is already in the task, the
        // activities above it are closed and it is brought forward instead of a second copy being
        // stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The progress dialog is dismissed before Login finishes, because a dialog still showing
        // when its activity is destroyed leaks its window.
        loginTask.progressDialog.dismiss();
        loginTask.login.startActivity(i);
        loginTask.login.finish();
    }

}
