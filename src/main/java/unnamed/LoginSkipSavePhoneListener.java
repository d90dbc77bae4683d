/*
 * Completes a successful login once the user declines to save the phone number. It stores the
 * phone and account type in MyPrefsFile, picks the next activity from Login.getPushPage and closes
 * Login. It reaches the Login activity and the still-open progress dialog through the
 * IndividualLoginTask that built the save-phone dialog. That task's onPreExecute must already have
 * created the dialog.
 */
package unnamed;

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

/**
 * Handler on the "No" button of the save-phone dialog. It finishes the login flow the same way
 * IndividualLoginTask does when a username is already saved.
 */
class LoginSkipSavePhoneListener implements android.content.DialogInterface.OnClickListener {
final IndividualLoginTask loginTask;

/**
 * Keeps the task so the handler can reach its Login activity and its progress dialog.
 */
LoginSkipSavePhoneListener(IndividualLoginTask loginTask) {
                            this.loginTask = loginTask;
                        }

@Override
public void onClick(DialogInterface dialog, int which) {

        // Writes the normalized phone and type "Individual" to MyPrefsFile, the same keys
        // IndividualLoginTask writes.
        loginTask.login
        .getSharedPreferences("MyPrefsFile",
        0).edit()
        .putString("phone", loginTask.login.username)
        .putString("type", "Individual").commit();

        Intent nextScreen;
        // detPref is the same preferences file where IndividualLoginTask saved the user profile.
        SharedPreferences pref = loginTask.login.getApplicationContext().getSharedPreferences("detPref", 0); // 0 - for private mode

        // Pages 1 to 9 map in order to FundAccount, TransferAirtime, ScheduleActivity,
        // MultipleTransfers, FundsTransfer, Quickteller, TransactionHistory, ChangePassword and
        // Help. Each of these first writes balBool=false. Example: page 7 clears balBool and opens
        // TransactionHistory.
        if (Login.getPushPage(loginTask.login) == 1) {

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("balBool", false); 
        editor.commit();
        nextScreen = new Intent(loginTask.login.getApplicationContext(),
        FundAccount.class);

        } else if (Login.getPushPage(loginTask.login) == 2) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("balBool", false); 
        editor.commit();
        nextScreen = new Intent(loginTask.login.getApplicationContext(),
        TransferAirtime.class);

        } else if (Login.getPushPage(loginTask.login) == 3) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("balBool", false); 
        editor.commit();
        nextScreen = new Intent(loginTask.login.getApplicationContext(),
        ScheduleActivity.class);

        } else if (Login.getPushPage(loginTask.login) == 4) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("balBool", false); 
        editor.commit();
        nextScreen = new Intent(loginTask.login.getApplicationContext(),
        MultipleTransfers.class);

        } else if (Login.getPushPage(loginTask.login) == 5) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("balBool", false); 
        editor.commit();
        nextScreen = new Intent(loginTask.login.getApplicationContext(),
        FundsTransfer.class);

        } else if (Login.getPushPage(loginTask.login) == 6) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("balBool", false); 
        editor.commit();
        nextScreen = new Intent(loginTask.login.getApplicationContext(),
        Quickteller.class);

        } else if (Login.getPushPage(loginTask.login) == 7) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("balBool", false); 
        editor.commit();
        nextScreen = new Intent(loginTask.login.getApplicationContext(),
        TransactionHistory.class);

        } else if (Login.getPushPage(loginTask.login) == 8) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("balBool", false); 
        editor.commit();
        nextScreen = new Intent(loginTask.login.getApplicationContext(),
        ChangePassword.class);

        } else if (Login.getPushPage(loginTask.login) == 9) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("balBool", false); 
        editor.commit();
        nextScreen = new Intent(loginTask.login.getApplicationContext(),
        Help.class);

        } else {

        // Any other push page value, such as 0, opens Interrupt without writing balBool.
        nextScreen = new Intent(loginTask.login, Interrupt.class);
        }

        // CLEAR_TOP brings an existing instance of the target forward and closes the activities
        // above it.
        nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The login task left this dialog showing while the save-phone question was open, so it is
        // closed here before leaving.
        loginTask.progressDialog.dismiss();
        // Launch the next Screen
        loginTask.login.startActivity(nextScreen);
        // Finishing Login keeps the login screen off the back stack.
        loginTask.login.finish();

        }
        }
