/*
 * Agent transfer-history screen that extends Home and puts the all_transaction_history layout into
 * Home's frame_container. onCreate checks connectivity and reads the stored phone number from
 * "MyPrefsFile". If the number is null or blank it shows a toast and finishes; otherwise it starts
 * AgentTransferHistoryTask with this activity. The public list view, the date, recipient, amount
 * and status text views, and the transactions list are left for that task to fill. formatTimestamp
 * converts epoch seconds into a readable English date in the Africa/Lagos time zone.
 */
package comm.creditswitch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AgentTransferDismissListener;
import unnamed.AgentTransferHistoryTask;

public class AgentListViewTransfer extends Home {

    private static String successKey = "success";
    private static String errorKey = "error_msg";
    public ListView listView;
    public TextView dateView;
    public TextView recipientView;
    public TextView amountView;
    public TextView statusView;
    public String phone, dateFilter;
    Boolean isConnected = false;
    ConnectionDetector connectionDetector;
    /**
     * Empty at start and never filled in this class. Each row is a map from string keys to string
     * values.
     */
    public ArrayList<HashMap<String, String>> transactions = new ArrayList<HashMap<String, String>>();

    /** Formats a timestamp given in seconds as a Lagos local date string. */
    public static String formatTimestamp(String timestamp) {
        // Expects whole seconds as text. A null, empty or non-numeric value throws
        // NumberFormatException.
        long dv = Long.valueOf(timestamp);
        // Date counts milliseconds, hence the multiply by 1000 done in long.
        java.util.Date df = new java.util.Date(dv * 1000);
        // Uses a 12-hour clock with an AM/PM marker. With Lagos at UTC+1, "86400" gives "Fri, 02
        // Jan 1970 01:00:00 AM".
        SimpleDateFormat newFormat = new SimpleDateFormat("EE, dd MMM yyyy hh:mm:ss a",Locale.ENGLISH);
        newFormat.setTimeZone(TimeZone.getTimeZone("Africa/Lagos"));
        return newFormat.format(df);
    }

    public static String getSuccessKey() {
        return successKey;
    }

    public static String getErrorKey() {
        return errorKey;
    }

    /**
     * status is unused. The dialog cannot be cancelled, so OK, handled by
     * AgentTransferDismissListener, is its only way out.
     */
    @Override
    public void showAlert(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);

        // Setting OK Button
        alertDialog.setPositiveButton("OK", new AgentTransferDismissListener(this));

        // Showing Alert Message
        alertDialog.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back leads to CustomDialog and closes this screen.
        Intent back_intent = new Intent(this, CustomDialog.class);
        startActivity(back_intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No setContentView is called here, so the container lookup depends on the layout from
        // super.onCreate.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the inflated root loses its XML layout params, and the frame supplies
        // defaults when the view is added.
        View view1 = inflater.inflate(R.layout.all_transaction_history, null, false);
        frameLayout.addView(view1);

        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Check if Internet present
        isConnected = connectionDetector.isConnected();
        // The alert is shown, but onCreate keeps going to the phone check.
        if (!isConnected) {
            // Internet Connection is not present
            showAlert(AgentListViewTransfer.this, "No Internet Connection", "Check your internet connection.", false);
        }

        SharedPreferences sp = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        phone = sp.getString("phone", null);
        // Blank or whitespace-only stored numbers are treated as absent.
        if (phone == null || phone.trim().equals("")) {
            Toast.makeText(getApplicationContext(), "Could not retrieve phone number", Toast.LENGTH_LONG).show();
            // Finishing here means the transfer task is not started.
            finish();
        } else {

            connectionDetector = new ConnectionDetector(getApplicationContext());
            // Check if Internet present
            isConnected = connectionDetector.isConnected();
            if (!isConnected) {
                // Internet Connection is not present
                showAlert(AgentListViewTransfer.this, "No Internet Connection", "Check your internet connection.", false);
            }
            // This activity is passed to the task so it can fill the public views and the list.
            new AgentTransferHistoryTask(this, null).execute();
        }
    }
}
