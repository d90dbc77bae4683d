/*
 * Shows an individual's account funding history inside Home's frame container. onCreate inflates
 * the history layout and reads the phone number from the "MyPrefsFile" preferences. It then calls
 * loadHistory, which starts IndividualFundHistoryTask with this activity. okListener and
 * loadHistory are the two hooks a subclass overrides to reuse this screen for another list.
 */
package comm.creditswitch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.IndividualFundHistoryTask;
import unnamed.ListViewFundClickListener;

/**
 * Account funding history of an individual, filled from the server by IndividualFundHistoryTask.
 */
public class ListViewFund extends Home {

    private static String successKey = "success";
    private static String errorKey = "error_msg";
    public ListView transactionList;
    public TextView dateView;
    public TextView detailView;
    public TextView amountView;
    public TextView statusView;
    public String phone, dateFilter;
    /**
     * Boxed, and set only in onCreate, after a usable phone number is found.
     */
    Boolean isConnected = false;
    ConnectionDetector connectionDetector;
    /**
     * Starts empty for each new activity instance.
     */
    public ArrayList<HashMap<String, String>> records = new ArrayList<HashMap<String, String>>();

    /** Formats a timestamp given in seconds as a Lagos local date string, as the agent's lists do. */
    public static String formatDate(String timestamp) {
        return AgentListViewFund.formatTimestamp(timestamp);
    }

    /**
     * These getters are static, so ListViewTransfer's own pair hides them rather than overriding
     * them. Which keys a caller gets depends on the class it names.
     */
    public static String getSuccessKey() {
        return successKey;
    }

    public static String getErrorKey() {
        return errorKey;
    }

    /**
     * The status argument is not read. Every alert has a single OK button that runs okListener(),
     * so a subclass changes what OK does by overriding that method, not this one.
     */
    @Override
    public void showAlert(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);
        // With cancel turned off, the alert closes only through OK.
        alertDialog.setCancelable(false);

        // Setting OK Button
        alertDialog.setPositiveButton("OK", okListener());

        // Showing Alert Message
        alertDialog.create().show();
    }

    /** What the alert's OK button does. */
    DialogInterface.OnClickListener okListener() {
        // ListViewTransfer overrides this to return a ReturnToChooserListener instead.
        return new ListViewFundClickListener(this);
    }

    /** Asks the server for this list's records. */
    void loadHistory() {
        // The second argument is null, and execute gets an empty argument array.
        new IndividualFundHistoryTask(this, null).execute(new String[0]);
    }

    @Override
    public void onBackPressed() {
        // Back opens CustomDialog instead of the previous screen, and finish() takes this list off
        // the stack.
        Intent back_intent = new Intent(this, CustomDialog.class);
        startActivity(back_intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frame_container must exist once super.onCreate returns, or addView below fails on null.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.all_transaction_history, null, false);
        frameLayout.addView(view1);

        SharedPreferences sp = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        phone = sp.getString("phone", null);
        // A missing or blank number shows a toast and ends the screen. finish() does not stop
        // onCreate, so this else branch is what keeps loadHistory from running.
        if (phone == null || phone.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "Could not retrieve phone number", Toast.LENGTH_LONG).show();
            finish();
        } else {

            connectionDetector = new ConnectionDetector(getApplicationContext());
            // Check if Internet present
            isConnected = connectionDetector.isConnected();
            // Being offline only adds the alert; loadHistory still runs below either way.
            if (!isConnected) {
                // Internet Connection is not present
                showAlert(this, "No Internet Connection", "Check your internet connection.", false);
            }
            loadHistory();
        }
    }
}
