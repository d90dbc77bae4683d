/*
 * Loads the agent's airtime transfer records for the activity's phone number in the background and
 * fills the activity's list with them. doInBackground reads the launching intent's extras to
 * choose between a dated call and the plain transferHistory call, and records the chosen filter in
 * the activity's dateFilter. onPostExecute maps each row of the "agent" array to date, recipient,
 * amount and status, corrects one status spelling, appends the map to transactions and binds the
 * list to the ListView. A success value other than 1 toasts the server error and returns to
 * TransactionHistory. A JSON error toasts a connection message. The onPreExecute dialog is
 * dismissed on each of these paths.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import comm.creditswitch.AgentListViewTransfer;
import comm.creditswitch.R;
import comm.creditswitch.TransactionHistory;
import comm.creditswitch.UserFunctions;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that retrieves the airtime transfer history and shows it in a list.
 */
public class AgentTransferHistoryTask extends AsyncTask<String, String, JSONObject> {
    final AgentListViewTransfer transferActivity;
    private ProgressDialog progressDialog;

    /**
     * Private; callers outside this class go through the two-argument constructor below.
     */
    private AgentTransferHistoryTask(AgentListViewTransfer transferTransactionHistoryActivity) {
        transferActivity = transferTransactionHistoryActivity;
    }

    /**
     * Delegates to the private constructor, which keeps only the activity.
     */
    public AgentTransferHistoryTask(AgentListViewTransfer transferTransactionHistoryActivity,
                               AgentTransferHistoryTask transferHistoryTask) {
        this(transferTransactionHistoryActivity);
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        UserFunctions userFunction = new UserFunctions();
        JSONObject json;

        // Check whether the launching intent asks for a date or a search
        Intent launchIntent = transferActivity.getIntent();
        // Without a "date" extra, the undated transferHistory call is used; with one, its value
        // becomes the filter.
        if (launchIntent.hasExtra("date")) {
            // The filter is kept on the activity in dateFilter and replaced below for a search.
            transferActivity.dateFilter = launchIntent.getStringExtra("date");

            // get daterange if search
            if (transferActivity.dateFilter.equals("search")) {
                // For a search, the range comes from "daterange"; if that extra is absent, the
                // filter becomes "" and is still sent to the dated call.
                if (launchIntent.hasExtra("daterange")) {
                    transferActivity.dateFilter = launchIntent.getStringExtra("daterange");
                } else {
                    transferActivity.dateFilter = "";
                }

                // Worked cases: date="search" with daterange="R" sends "R"; without daterange it
                // sends ""; date="D" sends "D" through the else branch.
                json = userFunction.transferHistoryDateAgent(transferActivity.phone, transferActivity.dateFilter);

            } else json = userFunction.transferHistoryDateAgent(transferActivity.phone, transferActivity.dateFilter);
        } else {
            // This undated branch calls transferHistory, while both dated branches call
            // transferHistoryDateAgent.
            json = userFunction.transferHistory(transferActivity.phone);
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        try {
            if (json.getString(AgentListViewTransfer.getSuccessKey()) != null) {
                String res = json.getString(AgentListViewTransfer.getSuccessKey());
                if(Integer.parseInt(res) == 1){
                    // Read only after the success check; a missing "agent" array throws
                    // JSONException and lands in the catch block.
                    JSONArray rows = json.getJSONArray("agent");
                    progressDialog.dismiss();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        String date = row.getString("dates");
                        // Reformatted by AgentListViewTransfer.formatTimestamp, with the zone
                        // label appended as display text.
                        date = AgentListViewTransfer.formatTimestamp(date) + " (GMT+1)";

                        String recipient = row.getString("recipient");

                        String amount = row.getString("amount");

                        String status = row.getString("mobifin_response");

                        // Correct the misspelled status
                        if (status.equals("Successfull")) {
                            // Only that exact spelling is rewritten; every other status string is
                            // shown exactly as the server sent it.
                            status = "Successful";
                        }

                        // These keys match the adapter's from-array below, which maps them in
                        // order to the four row views of row_transfer_details.
                        HashMap<String, String> map = new HashMap<String, String>();

                        map.put("dates", date);
                        map.put("recipient", recipient);
                        map.put("amount", amount);
                        map.put("mobifin_response", status);

                        // Appends rather than replaces, so transactions grows by one map per row.
                        transferActivity.transactions.add(map);
                        transferActivity.listView = (ListView) transferActivity.findViewById(R.id.list_transactionDetails);
                        // The adapter is rebuilt and set on every pass over the whole list, so the
                        // last pass shows all rows; an empty array sets no adapter.
                        SimpleAdapter adapter = new SimpleAdapter(transferActivity, transferActivity.transactions, R.layout.row_transfer_details, new String[]{
                                "dates", "recipient", "amount", "mobifin_response"}, new int[]{R.id.tv_requestTime, R.id.tv_recipient,
                                R.id.tv_topUpValue, R.id.tv_responseDesc});

                        transferActivity.listView.setAdapter(adapter);
                    }
                }else{

                    progressDialog.dismiss();

                    // Shows the server's text from the error key, then opens TransactionHistory
                    // and closes this screen.
                    Toast.makeText(transferActivity.getApplicationContext(), json.getString(AgentListViewTransfer.getErrorKey()), Toast.LENGTH_LONG).show();

                    Intent dashboard = new Intent(transferActivity, TransactionHistory.class);
                    transferActivity.startActivity(dashboard);
                    // Close this screen
                    transferActivity.finish();
                }
            }
        } catch (JSONException e) {
            // A missing field in any row also lands here, and maps added before it stay in
            // transactions.
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(transferActivity.getApplicationContext(), "Check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
        progressDialog = new ProgressDialog(transferActivity);
        progressDialog.setTitle("Airtime transfer history");
        progressDialog.setMessage("Retrieving...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Looks up the four row views in the activity's current layout and stores them on the
        // activity; the list rows are filled by the adapter.
        transferActivity.dateView = (TextView) transferActivity.findViewById(R.id.tv_requestTime);
        transferActivity.recipientView = (TextView) transferActivity.findViewById(R.id.tv_recipient);
        transferActivity.amountView = (TextView) transferActivity.findViewById(R.id.tv_topUpValue);
        transferActivity.statusView = (TextView) transferActivity.findViewById(R.id.tv_responseDesc);
    }
}
