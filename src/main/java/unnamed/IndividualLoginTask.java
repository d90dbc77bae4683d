/*
 * Signs an individual user in off the UI thread, then routes them to the next screen. onPreExecute
 * shows a non-cancelable dialog. doInBackground sends the username and password that
 * LoginSubmitListener stored on the Login activity before calling execute, and onPostExecute hands
 * the JSON reply to handleLoginResponse. On success it saves the profile to the "detPref"
 * preferences and sets up push channels. It then either asks whether to save the phone number or
 * opens the screen chosen by Login.getPushPage. The progress dialog field is package-visible
 * because LoginSkipSavePhoneListener, run from the save-phone dialog, dismisses it and finishes
 * the flow.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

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
import comm.creditswitch.UserFunctions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IndividualLoginTask extends AsyncTask {
    ProgressDialog progressDialog;
    final Login login;

    /**
     * Package-private; LoginSubmitListener creates a new task for each valid submit.
     */
    IndividualLoginTask(Login login) {
        this.login = login;
    }

    /**
     * The arguments are ignored; the credentials come from the Login fields.
     */
    protected JSONObject requestLogin(String... params) {
        UserFunctions userFunction = new UserFunctions();
        JSONObject res = userFunction.login(login.username, login.password);
        return res;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs a String array passed to execute, which LoginSubmitListener supplies as
        // new String[0].
        return requestLogin((String[]) params);
    }

    protected void handleLoginResponse(JSONObject res) {

        try {
            // A reply without the success key makes getString throw, so it is reported through the
            // catch block as a connection error.
            if (res.getString(Login.getSuccessKey()) != null) {

                int status = Integer.parseInt(res.getString(Login.getSuccessKey()));

                if (status == 1) {
                    // user successfully logged in
                    JSONObject json_user = res.getJSONObject("user");
                    // The display name is the first and last names joined by one space, e.g. first
                    // "A" and last "B" give "A B".
                    String userName = new StringBuilder(json_user.getString(Login.getFnameKey())).append(" ")
                            .append(json_user.getString(Login.getLnameKey())).toString();
                    String email = json_user.getString(Login.getEmailKey());
                    String phoneNumber = json_user.getString(Login.getPhoneKey());
                    String uid = json_user.getString(Login.getUidKey());
                    /** Store values at the time of the login session */
                    SharedPreferences pref = login.getApplicationContext()
                            .getSharedPreferences("detPref", 0);
                    SharedPreferences.Editor ed = pref.edit();
                    ed.putString("name", userName);
                    ed.putString("mail", email);
                    ed.putString("phn", phoneNumber);
                    ed.putString("uid", uid);
                    ed.putString("utype", "Individual");
                    // commit writes synchronously, so the profile is stored before any next screen
                    // reads detPref.
                    ed.commit();
                    List<String> channelsList = new ArrayList<String>();
                    channelsList.add("Individuals");
                    // If the helper is already registered, the "Individuals" channel is registered
                    // right away with login.loading. Otherwise the channel list is set on the
                    // helper as RegistrationData.
                    if (Login.getHelper(login).isRegistered()) {
                        Login.getHelper(login).registerChannels(channelsList, login.loading, null);
                    } else {
                        RegistrationData reg = new RegistrationData();
                        reg.setChannels(channelsList);
                        Login.getHelper(login).setRegistrationData(reg);
                    }
                    // LoggingChannelListener only logs the channels it receives and ignores
                    // failures, so this call does not change the navigation below.
                    Login.getHelper(login).obtainChannels(new LoggingChannelListener(this));
                    // With no saved username, the flow pauses on a non-cancelable dialog and the
                    // progress dialog stays open until a button's listener continues. "No" runs
                    // LoginSkipSavePhoneListener, which repeats the storing and routing of the
                    // else branch.
                    if (login.savedUsername == null) {

                        new AlertDialog.Builder(login)
                                .setTitle("Save phone number")
                                .setMessage("Do you want to save your phone number?")
                                .setCancelable(false)
                                .setNegativeButton(
                                        "No",
                                        new LoginSkipSavePhoneListener(this)).setPositiveButton(
                                "Yes",
                                new LoginSavePhoneListener(this))
                                .create().show();

                    } else {

                        // The normalized phone and account type go to MyPrefsFile, which
                        // LoginSkipSavePhoneListener also writes.
                        login
                                .getSharedPreferences("MyPrefsFile", 0)
                                .edit().putString("phone", login.username)
                                .putString("type", "Individual")
                                .commit();

                        Intent nextScreen;
                        // Push pages 1 to 9 each set "balBool" to false in detPref and then choose
                        // a screen. Any other value opens Interrupt and leaves balBool untouched.
                        // Example: a push page of 4 clears balBool and opens MultipleTransfers.
                        if (Login.getPushPage(login) == 1) {

                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("balBool", false);
                            editor.commit();
                            nextScreen = new Intent(login.getApplicationContext(),
                                    FundAccount.class);

                        } else if (Login.getPushPage(login) == 2) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("balBool", false);
                            editor.commit();
                            nextScreen = new Intent(login.getApplicationContext(),
                                    TransferAirtime.class);

                        } else if (Login.getPushPage(login) == 3) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("balBool", false);
                            editor.commit();
                            nextScreen = new Intent(login.getApplicationContext(),
                                    ScheduleActivity.class);

                        } else if (Login.getPushPage(login) == 4) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("balBool", false);
                            editor.commit();
                            nextScreen = new Intent(login.getApplicationContext(),
                                    MultipleTransfers.class);

                        } else if (Login.getPushPage(login) == 5) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("balBool", false);
                            editor.commit();
                            nextScreen = new Intent(login.getApplicationContext(),
                                    FundsTransfer.class);

                        } else if (Login.getPushPage(login) == 6) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("balBool", false);
                            editor.commit();
                            nextScreen = new Intent(login.getApplicationContext(),
                                    Quickteller.class);

                        } else if (Login.getPushPage(login) == 7) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("balBool", false);
                            editor.commit();
                            nextScreen = new Intent(login.getApplicationContext(),
                                    TransactionHistory.class);

                        } else if (Login.getPushPage(login) == 8) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("balBool", false);
                            editor.commit();
                            nextScreen = new Intent(login.getApplicationContext(),
                                    ChangePassword.class);

                        } else if (Login.getPushPage(login) == 9) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("balBool", false);
                            editor.commit();
                            nextScreen = new Intent(login.getApplicationContext(),
                                    Help.class);

                        } else {

                            nextScreen = new Intent(login, Interrupt.class);
                        }

                        // CLEAR_TOP brings an existing instance of the target to the front and
                        // closes the activities above it. Finishing Login then keeps the login
                        // screen off the back stack.
                        nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        progressDialog.dismiss();
                        // Launch the next Screen
                        login.startActivity(nextScreen);
                        login.finish();
                    }
                } else {
                    // Any status other than 1 shows the server's error text on the login form.
                    progressDialog.dismiss();
                    // Error in login
                    login.loginErrorView.setText(res
                            .getString(Login.getErrorMsgKey()));
                }
            }
        } catch (JSONException e) {
            // A missing key or malformed reply is shown to the user as a connection error.
            e.printStackTrace();
            progressDialog.dismiss();
            login.loginErrorView.setText("Connection error. Please try again!");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog must exist before onPostExecute or the save-phone listeners dismiss it.
        progressDialog = new ProgressDialog(login);
        progressDialog.setTitle("Connecting");
        progressDialog.setMessage("Logging in ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleLoginResponse((JSONObject) result);
    }
}
