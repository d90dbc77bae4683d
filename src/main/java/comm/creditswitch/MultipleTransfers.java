package comm.creditswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.ContactPickSlot1Listener;
import unnamed.HideRow4Listener;
import unnamed.HideRow5Listener;
import unnamed.HideAllRowsListener;
import unnamed.GoHomeListener;
import unnamed.BalanceCheckListener;
import unnamed.ConfirmTransferListener;
import unnamed.OpenChooserListener;
import unnamed.ContactPickSlot2Listener;
import unnamed.ContactPickSlot3Listener;
import unnamed.ContactPickSlot4Listener;
import unnamed.ContactPickSlot5Listener;
import unnamed.ShowRow3Listener;
import unnamed.ShowRow4Listener;
import unnamed.ShowRow5Listener;
import unnamed.HideRow3Listener;

/**
 * This is the class used to transfer airtime to multiple recipients.
 * In this class up to five recipients can be entered, each with its own amount and network.
 */
public class MultipleTransfers extends Home {

    /**
     * These are the buttons used to transfer, cancel, and to add and delete a recipient row.
     * The add button will add one more recipient to the list and the delete button will remove an
     * added recipient.
     */
    Button          transferButton, addButton2, cancelButton, addButton3, addButton4, deleteButton3,
            deleteButton4, deleteButton5;
    /**
     * These are fields used to input the recipient's number and the amount to be recharged.
     */
    public EditText recipient1Field, amount1Field, recipient2Field, amount2Field, recipient3Field,
            amount3Field, recipient4Field, amount4Field, recipient5Field, amount5Field;
    /**
     * These fields define spinners that allow a user to select the network of the reciepient.
     */
    public Spinner network1Spinner, network2Spinner, network3Spinner, network4Spinner, network5Spinner;
    /**
     * Error messages for the activity are displayed here.
     */
    public TextView errorView;
    /**
     * These variables define the rows 3 to 5 of the transaction, which can be added and removed.
     */
    public LinearLayout row3Layout, row4Layout, row5Layout;
    /**
     *  The network, amount and recipient of rows 1 to 5 and the sender's phone, read when the form is sent.
     */
    public String         network1, network2, network3, network4, network5, amount1, amount2, amount3, amount4, amount5, recipient1,recipient2,
            recipient3, recipient4, recipient5, senderPhone;
    /**
     * The phone number of the user, read from the shared preferences.
     */
    public String         phone;
    /**
     * The amounts of rows 5, 4 and 3 as numbers.
     */
    public int row5Amount, row4Amount, row3Amount;
    /**
     * These declare the buttons used for the selection of a recipient from the phone's contacts.
     */
    ImageView contactButton1, contactButton2, contactButton3, contactButton4, contactButton5;
    /**
     * Checks whether an internet connection is available.
     */
    ConnectionDetector connectionDetector;

    /**
     * This indicates the connectivity status.
     */
    Boolean isConnected = false;
    public   int      maxRecipients      = 3;
    /**
     * This is the recipient slot (1 to 5) to be filled with the number picked from the contacts.
     */
    public int      selectedRecipient  = 0;
    /**
     * The user type read from the shared preferences.
     */
    private static String userType = "";

    /**
     * Keys used to read the related values.
     */
    private static String successKey = "success";
    private static String balanceKey = "balance";
    private static String errorMsgKey = "error_msg";

    /**
     * userType is static, so it holds the value read by the most recently created instance. It
     * is null when the "type" preference is absent.
     */
    public static String getUserType() { return userType; }
    public static String getSuccessKey() { return successKey; }
    public static String getBalanceKey() { return balanceKey; }
    public static String getErrorMsgKey() { return errorMsgKey; }

    /**
     * Called when this activity is created.
     * Here UI elements are instantiated: <br>
     * All UI references are got <br>
     * Click listeners are also set for the various UI elemens.
     * @param savedInstanceState holds the sate of the application before this activity was last
     *  closed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content is added into frame_container, so that view has to exist once super.onCreate
        // returns.
        super.onCreate(savedInstanceState);

        // Inflate the content into the frame of the base layout
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_container);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so size attributes on the layout's root are ignored.
        // addView then applies FrameLayout defaults.
        View contentView = inflater.inflate(R.layout.multiple_transfers, null, false);
        frameLayout.addView(contentView);

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile",
                MODE_PRIVATE);

        phone = prefs.getString("phone", null);
        userType = prefs.getString("type", null);


        // finish() does not return, so the rest of onCreate still runs and the views below are
        // still set up.
        if(phone == null || phone.trim().equals("")){
            Toast.makeText(getApplicationContext(), "Could not retrieve phone number", Toast.LENGTH_LONG).show();
            finish();
        }


        userType = prefs.getString("type", null);





        addButton2 = ((Button) findViewById(R.id.addBut2));
        addButton3 = ((Button) findViewById(R.id.addBut3));
        addButton4 = ((Button) findViewById(R.id.addBut4));

        deleteButton3 = ((Button) findViewById(R.id.delBut3));
        deleteButton4 = ((Button) findViewById(R.id.delBut4));
        deleteButton5 = ((Button) findViewById(R.id.delBut5));

        amount1Field = (EditText) findViewById(R.id.amount1);
        amount2Field = (EditText) findViewById(R.id.amount2);
        amount3Field = (EditText) findViewById(R.id.amount3);
        amount4Field = (EditText) findViewById(R.id.amount4);
        amount5Field = (EditText) findViewById(R.id.amount5);


        recipient1Field = (EditText) findViewById(R.id.rec1);
        recipient2Field = (EditText) findViewById(R.id.rec2);
        recipient3Field = (EditText) findViewById(R.id.rec3);
        recipient4Field = (EditText) findViewById(R.id.rec4);
        recipient5Field = (EditText) findViewById(R.id.rec5);

        // Must run after the content view is added, since it looks the picker views up in the
        // inflated layout.
        initContactPickers();


        network1Spinner = (Spinner) findViewById(R.id.net1);
        // Each spinner gets its own listener. Selections are ignored, and an empty selection shows
        // a toast.
        network1Spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

        network2Spinner = (Spinner) findViewById(R.id.net2);
        network2Spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

        network3Spinner = (Spinner) findViewById(R.id.net3);
        network3Spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

        network4Spinner = (Spinner) findViewById(R.id.net4);
        network4Spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

        network5Spinner = (Spinner) findViewById(R.id.net5);
        network5Spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

        errorView = (TextView) findViewById(R.id.err);


        transferButton = (Button) findViewById(R.id.transferBut);
        // Rows 3 to 5 are shown and hidden by the add and delete listeners set below.
        row3Layout = (LinearLayout) findViewById(R.id.lay3);
        row4Layout = (LinearLayout) findViewById(R.id.lay4);
        row5Layout = (LinearLayout) findViewById(R.id.lay5);



        // Button onClick listener
        addButton2.setOnClickListener(new ShowRow3Listener(this));

        // Button onClick listener
        addButton3.setOnClickListener(new ShowRow4Listener(this));

        // Button onClick listener
        addButton4.setOnClickListener(new ShowRow5Listener(this));

          deleteButton3.setOnClickListener(new HideRow3Listener(this));

          // Button onClick listener
          deleteButton4.setOnClickListener(new HideRow4Listener(this));

          // Button onClick listener
          deleteButton5.setOnClickListener(new HideRow5Listener(this));

        cancelButton = (Button) findViewById(R.id.cancel);


        cancelButton.setOnClickListener(new HideAllRowsListener(this));



        connectionDetector = new ConnectionDetector(getApplicationContext());

        isConnected = connectionDetector.hasInternetConnection();
        // Checked once at creation. The OK button of the alert goes to OpenChooserListener.
        if (!isConnected) {
            showAlert(MultipleTransfers.this, "No Internet Connection",
                    "Check your internet connection.",
                    false);

        }

        Button cancel = (Button) findViewById(R.id.cancel);

        // This is the same R.id.cancel view as above. A view holds one click listener, so
        // GoHomeListener replaces HideAllRowsListener.
        cancel.setOnClickListener(new GoHomeListener(this));

        Button balance = (Button) findViewById(R.id.balance);

        balance.setOnClickListener(new BalanceCheckListener(this));

        transferButton.setOnClickListener(new ConfirmTransferListener(this));

    }

    /**
     * Initializes the UI elements that open a list of the user's contacts from which a single one
     * can be selected and used as a recipient to a transaction.
     */
    private void initContactPickers() {
        contactButton1 = (ImageView) findViewById(R.id.iv_choose_contact1);
        contactButton1.setOnClickListener(new ContactPickSlot1Listener(this));

        contactButton2 = (ImageView) findViewById(R.id.iv_choose_contact2);
        contactButton2.setOnClickListener(new ContactPickSlot2Listener(this));

        contactButton3 = (ImageView) findViewById(R.id.iv_choose_contact3);
        contactButton3.setOnClickListener(new ContactPickSlot3Listener(this));

        contactButton4 = (ImageView) findViewById(R.id.iv_choose_contact4);
        contactButton4.setOnClickListener(new ContactPickSlot4Listener(this));

        contactButton5 = (ImageView) findViewById(R.id.iv_choose_contact5);
        contactButton5.setOnClickListener(new ContactPickSlot5Listener(this));

    }

    /**
     * This method is used to show an alert dialog that cannot be cancelled by the user.
     * The dialog's owner context is passed in, the title and the message.
     * @param context - the context of the activity that calls the alert dialog.
     * @param title - Title of the dialog. null is a valid value.
     * @param message - Message displayed in the dialog.
     * @param status - not used; the dialog is never cancelable.
     */
    @Override
    public void showAlert(final Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);

        // Unlike Login and Register, OK here is handled by OpenChooserListener.
        builder.setPositiveButton("OK", new OpenChooserListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Executes a code that is launched when the results are loaded.<br>
     * When a contact has been picked, its phone number is looked up and filled into the
     * recipient field of the slot given by {@link #selectedRecipient}.
     *
     * @param requestCode specifies the integer code of the request that was initiated.
     * @param resultCode  Integer of the result of the request initiated.
     * @param data        Intent containg the data recieved from the request that has been initiated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so every successful result is handled as a
        // contact pick.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // The last path segment is used as the phone row _ID. For example, a Uri ending in
            // "/42" queries _ID "42".
            String contactId = uri.getLastPathSegment();

            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone._ID + "=?",
                    new String[]{contactId},
                    null);

            int phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            // Exactly one matching row is required. Zero or several matches leave every recipient
            // field unchanged.
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                String number = cursor.getString(phoneIdx);
                // A selectedRecipient outside 1 to 5, such as the initial 0, discards the picked
                // number.
                if (selectedRecipient == 1)
                    recipient1Field.setText(number);
                else if (selectedRecipient == 2)
                    recipient2Field.setText(number);
                else if (selectedRecipient == 3)
                    recipient3Field.setText(number);
                else if (selectedRecipient == 4)
                    recipient4Field.setText(number);
                else if (selectedRecipient == 5)
                    recipient5Field.setText(number);

            }
            // Reached whether or not a row matched, so the cursor is closed on both paths.
            cursor.close();
        }
    }



    /**
     * Called when the back button of the application is pressed.
     */
    @Override
    public void onBackPressed() {
        // Sets "balBool" in "detPref" before returning to Home. commit() writes synchronously.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "detPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("balBool", true);
        editor.commit();
        Intent home = new Intent(this, Home.class);
        // With NEW_TASK and CLEAR_TASK, Home becomes the only activity in the task.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Clear all activities there's an instance of
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Create the activity as a new task
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); //Clear out this task

        startActivity(home);
        finish();
    }
}
