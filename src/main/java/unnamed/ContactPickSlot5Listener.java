/*
 * Launches the contacts phone-number picker for recipient slot 5 of MultipleTransfers.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import comm.creditswitch.MultipleTransfers;

public class ContactPickSlot5Listener implements View.OnClickListener {
    final MultipleTransfers activity;

    public ContactPickSlot5Listener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedRecipient = 5;
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                                // Every slot passes the same request code, activity.maxRecipients,
                                // so only selectedRecipient tells the slots apart when the result
                                // returns.
                                activity.startActivityForResult(intent, activity.maxRecipients);
    }
}
