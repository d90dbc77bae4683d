/*
 * Fetches an individual's airtime transfer history in the background and fills the
 * ListViewTransfer activity's list with it. onPreExecute shows a non-cancelable dialog and caches
 * four TextViews on the activity. doInBackground runs loadHistory on a worker thread, and
 * onPostExecute hands the JSON reply to showHistory. The activity's intent extras choose the
 * request, and loadHistory stores the chosen filter in the activity's dateFilter field.
 * showHistory appends rows to the activity's records list and closes the dialog on every branch it
 * reaches.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import comm.creditswitch.ListViewTransfer;
import comm.creditswitch.R;
import comm.creditswitch.TransactionHistory;
import comm.creditswitch.UserFunctions;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndividualTransferHistoryTask extends AsyncTask {
	final ListViewTransfer transfer;
	private ProgressDialog progressDialog;

	/**
	 * Keeps the activity that supplies the request data and receives the rows; the public
	 * constructor delegates here.
	 */
	private IndividualTransferHistoryTask(ListViewTransfer transfer) {
		super();
		this.transfer = transfer;
	}

	// The second argument is not used.
	public IndividualTransferHistoryTask(ListViewTransfer transfer, IndividualTransferHistoryTask unused) {
		this(transfer);
	}

	/**
	 * Ignores its arguments. With no "date" extra it asks transferHistoryIndividual for the full
	 * list; otherwise it calls transferHistoryDate. Example: date="search" sends the "daterange"
	 * extra when present and an empty string when not, and any other date value is sent unchanged.
	 */
	protected JSONObject loadHistory(String... params) {
		UserFunctions userFunction = new UserFunctions();

		Intent transferIntent = transfer.getIntent();
		JSONObject res;
		if (transferIntent.hasExtra("date")) {

			transfer.dateFilter = transferIntent.getStringExtra("date");

			if (transfer.dateFilter.equals("search")) {

				if (transferIntent.hasExtra("daterange")) {

					transfer.dateFilter = transferIntent
							.getStringExtra("daterange");

				} else {

					transfer.dateFilter = "";

				}

				res = userFunction.transferHistoryDate(transfer.phone,
						transfer.dateFilter);
			} else {
				res = userFunction.transferHistoryDate(transfer.phone,
						transfer.dateFilter);
			}

		} else {
			res = userFunction.transferHistoryIndividual(transfer.phone);

		}
		return res;
	}

	protected void showHistory(JSONObject res) {
		try {
			// getString throws JSONException for a missing key, so such replies land in the catch
			// block.
			if (res.getString(ListViewTransfer.getSuccessKey()) != null) {
				int success = Integer.parseInt(res
						.getString(ListViewTransfer.getSuccessKey()));
				if (success == 1) {

					JSONArray details = res.getJSONArray("user");
					progressDialog.dismiss();

					// Each pass adds one row and rebinds a new adapter over all of records, so the
					// list ends up showing every stored row. An empty array changes nothing after
					// the dialog closes.
					for (int i = 0; i < details.length(); i++) {
						JSONObject explrObject = details.getJSONObject(i);
						// accessing Json objects attributes
						String dates = explrObject.getString("dates");
						dates = ListViewTransfer.formatDate(dates) + " (GMT+1)";
						String recipient = explrObject.getString("recipient");
						String amount = explrObject.getString("amount");
						String mobifin_response = explrObject
								.getString("mobifin_response");

						// Only the exact text "Successfull" is rewritten; any other status is
						// displayed as received.
						if (mobifin_response.equals("Successfull")) {
							mobifin_response = "Successful";
						}
						HashMap<String, String> hp = new HashMap<String, String>();

						hp.put("dates", dates);
						hp.put("recipient", recipient);
						hp.put("amount", amount);
						hp.put("mobifin_response", mobifin_response);
						transfer.records.add(hp);
						transfer.transactionList = (ListView) transfer
								.findViewById(R.id.list_transactionDetails);
						// Keys and view ids pair by position: dates, recipient, amount and
						// mobifin_response fill tv_requestTime, tv_recipient, tv_topUpValue and
						// tv_responseDesc.
						SimpleAdapter sAdap = new SimpleAdapter(transfer,
								transfer.records, R.layout.row_transfer_details,
								new String[] { "dates", "recipient", "amount",
										"mobifin_response" }, new int[] {
										R.id.tv_requestTime,
										R.id.tv_recipient, R.id.tv_topUpValue,
										R.id.tv_responseDesc });
						transfer.transactionList.setAdapter(sAdap);

					}

				} else {

					// A non-1 status shows the server's message, then the user returns to
					// TransactionHistory and this screen closes.
					progressDialog.dismiss();
					Toast.makeText(transfer.getApplicationContext(),
							res.getString(ListViewTransfer.getErrorKey()),
							Toast.LENGTH_LONG).show();

					Intent intent = new Intent(transfer,
							TransactionHistory.class);
					transfer.startActivity(intent);

					transfer.finish();

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			progressDialog.dismiss();
			Toast.makeText(transfer.getApplicationContext(),
					"Check your internet connection.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(transfer);
		progressDialog.setTitle("Airtime transfer history");
		progressDialog.setMessage("Retrieving...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// The same ids are the targets the row adapter fills in showHistory.
		transfer.dateView = (TextView) transfer
				.findViewById(R.id.tv_requestTime);
		transfer.detailView = (TextView) transfer
				.findViewById(R.id.tv_recipient);
		transfer.amountView = (TextView) transfer
				.findViewById(R.id.tv_topUpValue);
		transfer.statusView = (TextView) transfer.findViewById(R.id.tv_responseDesc);

	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast requires execute to have been given a String array.
		return loadHistory((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showHistory((JSONObject) result);
	}

}
