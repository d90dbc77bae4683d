/*
 * Runs the agent login request in the background and, on success, stores the user's details, sets
 * up push channels and moves on. onPreExecute shows a progress dialog that cannot be cancelled.
 * doInBackground sends the activity's username and password. onPostExecute checks the success
 * flag, saves name, email, phone, uid and type to the "detPref" preferences, and loads any pending
 * push page into the activity. If no username was saved before, a dialog asks whether to save it
 * and its listeners continue the flow. Otherwise the phone is saved and the push page chooses
 * which screen to open.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import comm.creditswitch.AgentLogin;
import comm.creditswitch.ChangePassword;
import comm.creditswitch.FundAccount;
import comm.creditswitch.FundsTransfer;
import comm.creditswitch.Help;
import comm.creditswitch.Interrupt;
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

public class AgentLoginTask extends AsyncTask<String, String, JSONObject> {
    final AgentLogin loginActivity;
    /**
     * Not private, unlike the other tasks' dialogs, so other classes in this package can reach it.
     */
    ProgressDialog progressDialog;

    AgentLoginTask(AgentLogin activity) {
        this.loginActivity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        UserFunctions userFunction = new UserFunctions();
        // Uses username and password, which AgentLoginSubmitListener sets before execute().
        JSONObject json = userFunction.agentLogin(loginActivity.username, loginActivity.password);
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        try {
            if (json.getString(AgentLogin.getSuccessKey()) != null) {
                String res = json.getString(AgentLogin.getSuccessKey());
                // A success value of "1" takes the login path; any other number shows the server's
                // error message in loginErrorView.
                if (Integer.parseInt(res) == 1) {
                    // user successfully logged in
                    JSONObject json_user = json.getJSONObject("user");

                    // Extract name
                    String name = json_user.getString(AgentLogin.getFnameKey()) + " " + json_user.getString(AgentLogin.getLnameKey());

                    String email = json_user.getString(AgentLogin.getEmailKey());
                    String phoneNumber = json_user.getString(AgentLogin.getPhoneKey());
                    String uid = json_user.getString(AgentLogin.getUidKey());

                    // Details go into the private "detPref" file under short keys, and utype is
                    // always "Agent" for this login.
                    SharedPreferences detPrefs = loginActivity.getApplicationContext().getSharedPreferences("detPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor detEditor = detPrefs.edit();
                    detEditor.putString("name", name);
                    detEditor.putString("mail", email);
                    detEditor.putString("phn", phoneNumber);
                    detEditor.putString("uid", uid);
                    detEditor.putString("utype", "Agent");

                    // A stored push page is a numeric string. It is read into the activity before
                    // being cleared below; if none is stored, the page is 0.
                    String pushData = detPrefs.getString("pushPage", null);
                    if (pushData != null) {
                        AgentLogin.setPushPage(loginActivity, Integer.parseInt(pushData));
                    } else {
                        AgentLogin.setPushPage(loginActivity, 0);
                    }

                    // Passing null to putString removes the key, and since this is in the same
                    // commit, a push page is used by one login only.
                    detEditor.putString("pushPage", null);
                    // commit() writes synchronously, so these values are stored before the
                    // navigation below runs.
                    detEditor.commit();

                    List<String> channels = new ArrayList<String>();
                    channels.add("Agents");

                    // An unregistered helper gets the "Agents" channel list stored in a
                    // RegistrationData object; a registered one registers the channel now, passing
                    // the activity's loading field.
                    if (!AgentLogin.getLoginHelper(loginActivity).isRegistered()) {
                        RegistrationData regData = new RegistrationData();
                        regData.setChannels(channels);
                        AgentLogin.getLoginHelper(loginActivity).setRegistrationData(regData);
                    } else {
                        AgentLogin.getLoginHelper(loginActivity).registerChannels(channels, loginActivity.loading, null);
                    }

                    // Log the channels the helper reports
                    AgentLogin.getLoginHelper(loginActivity).obtainChannels(new ChannelLogger(this));

                    // A null savedUsername means no phone number was stored yet. On that path the
                    // user is asked, the pressed button's listener continues, and this method
                    // neither navigates nor dismisses the progress dialog.
                    if (loginActivity.savedUsername == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
                        builder.setTitle("Save phone number");
                        builder.setMessage("Do you want to save your phone number?");
                        // Not cancelable, so one of the two buttons must be pressed to continue.
                        builder.setCancelable(false);
                        builder.setNegativeButton("No", new AgentLoginRedirectListener(this));

                        builder.setPositiveButton("Yes", new AgentLoginToastRedirectListener(this));

                        AlertDialog alert = builder.create();
                        alert.show();

                    } else {
                        // Saves the phone number and account type in "MyPrefsFile" for later
                        // logins.
                        loginActivity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("phone", loginActivity.username)
                                .putString("type", "Agent").commit();

                        // Launch the screen requested by the push page, or the default one
                        Intent dashboard;
                        // Push pages 1 to 9 each choose one screen and first set balBool to false;
                        // any other value, including 0, opens Interrupt. For example, page 7
                        // stores balBool=false and opens TransactionHistory.
                        if (AgentLogin.getPushPage(loginActivity) == 1) {
                            SharedPreferences.Editor balBoolSp = detPrefs.edit();
                            balBoolSp.putBoolean("balBool", false);
                            balBoolSp.commit();
                            dashboard = new Intent(loginActivity.getApplicationContext(), FundAccount.class);
                        }else if (AgentLogin.getPushPage(loginActivity) == 2) {
                            SharedPreferences.Editor balBoolSp = detPrefs.edit();
                            balBoolSp.putBoolean("balBool", false);
                            balBoolSp.commit();
                            dashboard = new Intent(loginActivity.getApplicationContext(), TransferAirtime.class);
                        } else if (AgentLogin.getPushPage(loginActivity) == 3) {
                            SharedPreferences.Editor balBoolSp = detPrefs.edit();
                            balBoolSp.putBoolean("balBool", false);
                            balBoolSp.commit();
                            dashboard = new Intent(loginActivity.getApplicationContext(), ScheduleActivity.class);
                        } else if (AgentLogin.getPushPage(loginActivity) == 4) {
                            SharedPreferences.Editor balBoolSp = detPrefs.edit();
                            balBoolSp.putBoolean("balBool", false);
                            balBoolSp.commit();
                            dashboard = new Intent(loginActivity.getApplicationContext(), MultipleTransfers.class);
                        } else if (AgentLogin.getPushPage(loginActivity) == 5) {
                            SharedPreferences.Editor balBoolSp = detPrefs.edit();
                            balBoolSp.putBoolean("balBool", false);
                            balBoolSp.commit();
                            dashboard = new Intent(loginActivity.getApplicationContext(), FundsTransfer.class);
                        } else if (AgentLogin.getPushPage(loginActivity) == 6) {
                            SharedPreferences.Editor balBoolSp = detPrefs.edit();
                            balBoolSp.putBoolean("balBool", false);
                            balBoolSp.commit();
                            dashboard = new Intent(loginActivity.getApplicationContext(), Quickteller.class);
                        } else if (AgentLogin.getPushPage(loginActivity) == 7) {
                            SharedPreferences.Editor balBoolSp = detPrefs.edit();
                            balBoolSp.putBoolean("balBool", false);
                            balBoolSp.commit();
                            dashboard = new Intent(loginActivity.getApplicationContext(), TransactionHistory.class);
                        } else if (AgentLogin.getPushPage(loginActivity) == 8) {
                            SharedPreferences.Editor balBoolSp = detPrefs.edit();
                            balBoolSp.putBoolean("balBool", false);
                            balBoolSp.commit();
                            dashboard = new Intent(loginActivity.getApplicationContext(), ChangePassword.class);
                        } else if (AgentLogin.getPushPage(loginActivity) == 9) {
                            SharedPreferences.Editor balBoolSp = detPrefs.edit();
                            balBoolSp.putBoolean("balBool", false);
                            balBoolSp.commit();
                            dashboard = new Intent(loginActivity.getApplicationContext(), Help.class);
                        } else {
                            // The fallback intent is built from the activity rather than the
                            // application context, and it leaves balBool as it was.
                            dashboard = new Intent(loginActivity, Interrupt.class);
                        }
                        // If the target is already running in this task, CLEAR_TOP closes the
                        // activities above it instead of stacking a second copy.
                        dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Dismissed before the next screen starts and the login screen finishes.
                        progressDialog.dismiss();
                        loginActivity.startActivity(dashboard);
                        // Close Login Screen
                        loginActivity.finish();
                    }

                } else {

                    // The dialog goes away so the user can read the error and try again on the
                    // same screen.
                    progressDialog.dismiss();

                    // Error in login
                    loginActivity.loginErrorView.setText(json.getString(AgentLogin.getErrorMsgKey()));
                }
            }
        } catch (JSONException e) {
            // A missing field in the reply or user object lands here before the preferences are
            // committed, so nothing is saved on this path.
            e.printStackTrace();
            progressDialog.dismiss();
            loginActivity.loginErrorView.setText("Connection error. Please try again!");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before the request starts; not cancelable, so the login cannot be
        // abandoned mid-request.
        progressDialog = new ProgressDialog(loginActivity);
        progressDialog.setTitle("Connecting");
        progressDialog.setMessage("Logging in ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
