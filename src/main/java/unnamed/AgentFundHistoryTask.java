/*
 * Loads the agent's account funding records for the activity's phone number in the background and
 * shows them in the activity's list. doInBackground reads the launching intent's extras to choose
 * between a dated and an undated UserFunctions call, and records the chosen filter in the
 * activity's dateFilter. onPostExecute turns each row of the "agent" array into a map of four
 * strings, appends it to the activity's transactions list and binds that list to the ListView. A
 * success value other than 1 toasts the server error and returns to TransactionHistory. A JSON
 * error toasts a connection message. The progress dialog from onPreExecute is dismissed on each of
 * these paths.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import comm.creditswitch.AgentListViewFund;
import comm.creditswitch.R;
import comm.creditswitch.TransactionHistory;
import comm.creditswitch.UserFunctions;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that retrieves the account funding history and shows it in a list.
 */
public class AgentFundHistoryTask extends AsyncTask<String, String, JSONObject> {
    final AgentListViewFund fundActivity;
    private ProgressDialog progressDialog;

    /**
     * Private; callers outside this class go through the two-argument constructor below.
     */
    private AgentFundHistoryTask(AgentListViewFund fundTransactionHistoryActivity) {
        fundActivity = fundTransactionHistoryActivity;
    }

    /**
     * Delegates to the private constructor, which keeps only the activity.
     */
    public AgentFundHistoryTask(AgentListViewFund fundTransactionHistoryActivity, AgentFundHistoryTask fundHistoryTask) {
        this(fundTransactionHistoryActivity);
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        UserFunctions userFunction = new UserFunctions();
        JSONObject json;

        // Check whether the launching intent asks for a date or a search
        Intent launchIntent = fundActivity.getIntent();
        // Without a "date" extra, the undated history call is used; with one, its value becomes
        // the filter.
        if (launchIntent.hasExtra("date")) {
            // The filter is kept on the activity in dateFilter and replaced below for a search.
            fundActivity.dateFilter = launchIntent.getStringExtra("date");

            // get daterange if search
            if (fundActivity.dateFilter.equals("search")) {
                // For a search, the range comes from the "daterange" extra; if that extra is
                // absent, the filter becomes an empty string and is still sent to the dated call.
                if (launchIntent.hasExtra("daterange")) {
                    fundActivity.dateFilter = launchIntent.getStringExtra("daterange");
                } else {
                    fundActivity.dateFilter = "";
                }

                // Worked cases: date="search" with daterange="R" sends "R"; date="search" without
                // daterange sends ""; date="D" sends "D" unchanged through the else branch.
                json = userFunction.fundHistoryDateAgent(fundActivity.phone, fundActivity.dateFilter);

            } else json = userFunction.fundHistoryDateAgent(fundActivity.phone, fundActivity.dateFilter);
        } else {
            json = userFunction.fundHistoryAgent(fundActivity.phone);
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        try {
            if (json.getString(AgentListViewFund.getSuccessKey()) != null) {
                String res = json.getString(AgentListViewFund.getSuccessKey());
                if (Integer.parseInt(res) == 1) {
                    // Rows are read only after the success check; a missing "agent" array throws
                    // JSONException and lands in the catch block.
                    JSONArray rows = json.getJSONArray("agent");
                    progressDialog.dismiss();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        String date = row.getString("dates");
                        // The timestamp is reformatted by AgentListViewFund.formatTimestamp, and
                        // the zone label is appended as plain text for display.
                        date = AgentListViewFund.formatTimestamp(date) + " (GMT+1)";

                        String transactionId = row.getString("gtpay_tranx_id");

                        String amount = row.getString("amount");

                        String status = row.getString("status_msg");

                        // These keys match the adapter's from-array below, which maps them in
                        // order to the four row TextViews.
                        HashMap<String, String> map = new HashMap<String, String>();

                        map.put("dates", date);
                        map.put("gtpay_tranx_id", transactionId);
                        map.put("amount", amount);
                        map.put("status_msg", status);

                        // Appends to the activity's list rather than replacing it, so the list
                        // grows by one map per row.
                        fundActivity.transactions.add(map);

                        fundActivity.listView = (ListView) fundActivity.findViewById(R.id.list_transactionDetails);
                        // The adapter is rebuilt and set on every pass over the whole transactions
                        // list, so after the last pass all rows show; an empty array leaves no
                        // adapter set.
                        SimpleAdapter adapter = new SimpleAdapter(fundActivity, fundActivity.transactions, R.layout.row_transaction_details, new String[]{
                                "dates", "gtpay_tranx_id", "amount",
                                "status_msg"}, new int[]{R.id.tv_requestTime, R.id.tv_referenceNumber,
                                R.id.tv_topUpValue, R.id.tv_responseDesc});

                        fundActivity.listView.setAdapter(adapter);

                    }
                } else {

                    progressDialog.dismiss();

                    // Shows the server's text from the error key, then leaves for
                    // TransactionHistory and closes this screen.
                    Toast.makeText(fundActivity.getApplicationContext(), json.getString(AgentListViewFund.getErrorKey()), Toast.LENGTH_LONG).show();

                    Intent dashboard = new Intent(fundActivity, TransactionHistory.class);
                    fundActivity.startActivity(dashboard);
                    // Close this screen
                    fundActivity.finish();
                }
            }
        } catch (JSONException e) {
            // A missing field in any row also lands here, and rows added before it stay in
            // transactions.
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(fundActivity.getApplicationContext(), "Check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the list screen stays blocked until onPostExecute dismisses it.
        progressDialog = new ProgressDialog(fundActivity);
        progressDialog.setTitle("Account funding history");
        progressDialog.setMessage("Retrieving...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Looks up the four row views in the activity's current layout and stores them on the
        // activity; the list rows themselves are filled by the adapter.
        fundActivity.dateView = (TextView) fundActivity.findViewById(R.id.tv_requestTime);
        fundActivity.referenceView = (TextView) fundActivity.findViewById(R.id.tv_referenceNumber);
        fundActivity.amountView = (TextView) fundActivity.findViewById(R.id.tv_topUpValue);
        fundActivity.statusView = (TextView) fundActivity.findViewById(R.id.tv_responseDesc);
    }
}
