/*
 * Click handler for the multiple-transfer confirmation screen. It copies all five rows of amount,
 * network and recipient, plus the phone number, from the views into the screen's fields, then
 * checks only the phone and the first two rows. Each failed check sets an error on errorView,
 * shows a Toast and finishes the screen rather than letting the user correct it. When every check
 * passes and a connection exists, it starts MultiTransferTask.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmMTransfer;
import comm.creditswitch.ConnectionDetector;

public class ConfirmMTransferClickListener implements View.OnClickListener {

    final ConfirmMTransfer transfer;

    public ConfirmMTransferClickListener(ConfirmMTransfer transfer){
        this.transfer = transfer;
    }

    /**
     * Every value is trimmed as it is copied, so input made only of spaces counts as empty in the
     * checks below.
     */
    @Override
    public void onClick(View v) {

        //Save Fund Amount
        transfer.amountValue1 = transfer.amountView1.getText().toString().trim();
        transfer.amountValue2 = transfer.amountView2.getText().toString().trim();
        transfer.amountValue3 = transfer.amountView3.getText().toString().trim();
        transfer.amountValue4 = transfer.amountView4.getText().toString().trim();
        transfer.amountValue5 = transfer.amountView5.getText().toString().trim();

        //Save Network
        transfer.networkValue1 = transfer.networkView1.getText().toString().trim();
        transfer.networkValue2 = transfer.networkView2.getText().toString().trim();
        transfer.networkValue3 = transfer.networkView3.getText().toString().trim();
        transfer.networkValue4 = transfer.networkView4.getText().toString().trim();
        transfer.networkValue5 = transfer.networkView5.getText().toString().trim();

        //Save Recipient
        transfer.recipientValue1 = transfer.recipientView1.getText().toString().trim();
        transfer.recipientValue2 = transfer.recipientView2.getText().toString().trim();
        transfer.recipientValue3 = transfer.recipientView3.getText().toString().trim();
        transfer.recipientValue4 = transfer.recipientView4.getText().toString().trim();
        transfer.recipientValue5 = transfer.recipientView5.getText().toString().trim();

        // Get Phone Number
        transfer.phoneText = transfer.phoneView.getText().toString().trim();


        //Confirm Phone Number
        if (transfer.phoneText.equals("")) {

            //Activity Feedback
            transfer.errorView.setError("Your Phone Number couldn't be retrieved");
            // A missing phone number ends the flow at once: error text, Toast, finish.
            Toast.makeText(transfer.getApplicationContext(),
                    "Your Phone Number couldn't be retrieved",
                    Toast.LENGTH_LONG).show();
            //Close activity
            transfer.finish();
            // This return is needed; without it, control would reach the isConnected call below
            // with connectionDetector not set on this click.
            return;
        }

        //Confirm  Network
        else if(transfer.networkValue1.equals("") || transfer.networkValue2.equals("") || transfer.networkValue1.equals("Select Network") || transfer.networkValue2.equals("Select Network")){

            //Activity Feedback
            transfer.errorView.setError("Couldn't retrieve network");
            // Rows 1 and 2 each need a network, and the text "Select Network" counts the same as
            // an empty value.
            Toast.makeText(transfer.getApplicationContext(),
                    "Couldn't retrieve network",
                    Toast.LENGTH_LONG).show();

            //Close activity
            transfer.finish();
            return;

        }

        // Confirm Amounts
        else if(transfer.amountValue1.equals("") || transfer.amountValue2.equals("")){

            //Activity Feedback
            transfer.errorView.setError("Invalid amount");
            // Only the first two amounts are checked, and only for presence; they are not parsed
            // or range-checked here.
            Toast.makeText(transfer.getApplicationContext(),
                    "Couldn't retrieve amount",
                    Toast.LENGTH_LONG).show();

            //Close activity
            transfer.finish();
            return;

        }

        // Confirm Recipients
        else{

            // Both recipients must be exactly 11 characters long. An 11-digit number passes, while
            // 10 digits or a "+"-prefixed number fails; length is the only check, so letters also
            // pass.
            if(transfer.recipientValue1.length() == 11 && transfer.recipientValue2.length() == 11){

                //Get Network Status
                transfer.connectionDetector = new ConnectionDetector(transfer.getApplicationContext());

            }
            else{

                //Activity Feedback
                transfer.errorView.setError("Invalid recipient(s)!");
                Toast.makeText(transfer.getApplicationContext(),
                        "Invalid recipient(s)!",
                        Toast.LENGTH_LONG).show();

                //Close activity
                transfer.finish();
                return;

            }

        }

        // connectionDetector is set only on the valid-recipient path, and every other path
        // returns before this point.
        transfer.isConnected = transfer.connectionDetector.isConnected();
        // Rows 3 to 5 are stored above but not checked in this handler. Without a connection the
        // screen stays open with an alert, unlike the check failures above.
        if(transfer.isConnected){
            //Async Task
            new MultiTransferTask(transfer).execute();


        }
        else{

            //Network Failed
            transfer.showAlert(transfer,"No Internet Connection",
                    "Check your internet connection.", false);

        }

    }


}
