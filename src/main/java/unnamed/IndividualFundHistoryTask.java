/*
 * Fetches an individual's account funding history in the background and fills the ListViewFund
 * activity's transaction list with it. AsyncTask sets the order: onPreExecute shows a
 * non-cancelable progress dialog and caches four TextViews on the activity, doInBackground runs
 * loadHistory off the UI thread, and onPostExecute passes the JSON reply to showHistory. The task
 * shares state with the activity through its fields. loadHistory reads the intent and phone and
 * writes dateFilter, and showHistory appends to records and sets transactionList. The success,
 * error-status and JSON-failure branches each dismiss the dialog created in onPreExecute.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import comm.creditswitch.ListViewFund;
import comm.creditswitch.R;
import comm.creditswitch.TransactionHistory;
import comm.creditswitch.UserFunctions;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndividualFundHistoryTask extends AsyncTask {

	final ListViewFund fund;
	private ProgressDialog progressDialog;

	/**
	 * Holds the activity that the task reads its request from and renders into; the public
	 * constructor delegates here.
	 */
	private IndividualFundHistoryTask(ListViewFund fund) {
		super();
		this.fund = fund;
	}

	// The second argument is not used.
	public IndividualFundHistoryTask(ListViewFund fund, IndividualFundHistoryTask unused) {
		this(fund);
	}

	/**
	 * Runs on the worker thread and ignores its arguments. With no "date" extra it requests the
	 * full history; otherwise the extra's value is sent as the filter. Example: date="search" with
	 * a "daterange" extra sends the range value, and date="search" without one sends an empty
	 * string.
	 */
	protected JSONObject loadHistory(String... params) {
		UserFunctions userFunction = new UserFunctions();

		Intent fundIntent = fund.getIntent();
		JSONObject res;
		if (fundIntent.hasExtra("date")) {

			fund.dateFilter = fundIntent.getStringExtra("date");

			if (fund.dateFilter.equals("search")) {

				if (fundIntent.hasExtra("daterange")) {

					fund.dateFilter = fundIntent.getStringExtra("daterange");

				} else {

					fund.dateFilter = "";

				}

				res = userFunction.fundHistoryDate(fund.phone, fund.dateFilter);
			} else {
				res = userFunction.fundHistoryDate(fund.phone, fund.dateFilter);
			}

		} else {
			res = userFunction.fundHistory(fund.phone);

		}
		return res;
	}

	protected void showHistory(JSONObject res) {
		try {
			// org.json's getString throws JSONException when the key is absent, so a reply with no
			// success key ends in the catch block rather than skipping this check.
			if (res.getString(ListViewFund.getSuccessKey()) != null) {
				int success = Integer.parseInt(res
						.getString(ListViewFund.getSuccessKey()));
				// Only a status of exactly 1 lists records; any other number takes the error
				// branch.
				if (success == 1) {

					JSONArray details = res.getJSONArray("user");
					progressDialog.dismiss();

					// An empty "user" array just closes the dialog and leaves the list as it was.
					// Each pass appends one row map and binds a new adapter over the whole records
					// list, so after the last pass the list shows every map in records, including
					// any it held before this call.
					for (int i = 0; i < details.length(); i++) {
						JSONObject explrObject = details.getJSONObject(i);
						// accessing Json objects attributes
						String dates = explrObject.getString("dates");
						dates = ListViewFund.formatDate(dates) + " (GMT+1)";
						String gtpay_tranx_id = explrObject
								.getString("gtpay_tranx_id");
						String amount = explrObject.getString("amount");
						String status_msg = explrObject
								.getString("status_msg");

						HashMap<String, String> hp = new HashMap<String, String>();

						hp.put("dates", dates);
						hp.put("gtpay_tranx_id", gtpay_tranx_id);
						hp.put("amount", amount);
						hp.put("status_msg", status_msg);
						fund.records.add(hp);
						fund.transactionList = (ListView) fund
								.findViewById(R.id.list_transactionDetails);
						// The key array and the id array pair up by position: dates to
						// tv_requestTime, gtpay_tranx_id to tv_referenceNumber, amount to
						// tv_topUpValue, status_msg to tv_responseDesc.
						SimpleAdapter sAdap = new SimpleAdapter(fund,
								fund.records, R.layout.row_transaction_details,
								new String[] { "dates", "gtpay_tranx_id",
										"amount", "status_msg" }, new int[] {
										R.id.tv_requestTime,
										R.id.tv_referenceNumber,
										R.id.tv_topUpValue, R.id.tv_responseDesc });
						fund.transactionList.setAdapter(sAdap);

					}

				} else {

					progressDialog.dismiss();
					Toast.makeText(fund.getApplicationContext(),
							res.getString(ListViewFund.getErrorKey()),
							Toast.LENGTH_LONG).show();

					// After showing the server's message, the user is sent to TransactionHistory
					// and this history screen is closed.
					Intent intent = new Intent(fund, TransactionHistory.class);
					fund.startActivity(intent);

					fund.finish();

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			progressDialog.dismiss();
			Toast.makeText(fund.getApplicationContext(),
					"Check your internet connection.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(fund);
		progressDialog.setTitle("Account funding history");
		progressDialog.setMessage("Retrieving...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// These are the same ids the row adapter fills in showHistory.
		fund.dateView = (TextView) fund.findViewById(R.id.tv_requestTime);
		fund.detailView = (TextView) fund.findViewById(R.id.tv_referenceNumber);
		fund.amountView = (TextView) fund.findViewById(R.id.tv_topUpValue);
		fund.statusView = (TextView) fund.findViewById(R.id.tv_responseDesc);

	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast requires execute to have been called with a String array.
		return loadHistory((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showHistory((JSONObject) result);
	}

}
