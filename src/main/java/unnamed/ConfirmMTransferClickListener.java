package unnamed;

import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmMTransfer;
import comm.creditswitch.ConnectionDetector;

/**
 * Reads five rows of network, amount and recipient, requires the first two rows to be complete,
 * and starts MultiTransferTask when a connection is present.
 */
public class ConfirmMTransferClickListener implements View.OnClickListener {

    final ConfirmMTransfer transfer;

    public ConfirmMTransferClickListener(ConfirmMTransfer transfer){
        this.transfer = transfer;
    }

    @Override
    public void onClick(View v) {

        //Save Fund Amount
        transfer.value6 = transfer.amountView1.getText().toString().trim();
        transfer.value7 = transfer.amountView2.getText().toString().trim();
        transfer.value8 = transfer.amountView3.getText().toString().trim();
        transfer.value9 = transfer.amountView4.getText().toString().trim();
        transfer.value10 = transfer.amountView5.getText().toString().trim();

        //Save Network
        transfer.value1 = transfer.networkView1.getText().toString().trim();
        // Networks fill value1 to value5, amounts value6 to value10 and recipients value11 to
        // value15.
        transfer.value2 = transfer.networkView2.getText().toString().trim();
        transfer.value3 = transfer.networkView3.getText().toString().trim();
        transfer.value4 = transfer.networkView4.getText().toString().trim();
        transfer.value5 = transfer.networkView5.getText().toString().trim();

        //Save Recipient
        transfer.value11 = transfer.recipientView1.getText().toString().trim();
        transfer.value12 = transfer.recipientView2.getText().toString().trim();
        transfer.value13 = transfer.recipientView3.getText().toString().trim();
        transfer.value14 = transfer.recipientView4.getText().toString().trim();
        transfer.value15 = transfer.recipientView5.getText().toString().trim();

        // Get Phone Number
        transfer.phoneText = transfer.phoneView.getText().toString().trim();


        //Confirm Phone Number
        if (transfer.phoneText.equals("")) {

            //Activity Feedback
            transfer.errorView.setError("Your Phone Number couldn't be retrieved");
            Toast.makeText(transfer.getApplicationContext(),
                    "Your Phone Number couldn't be retrieved",
                    Toast.LENGTH_LONG).show();
            //Close activity
            transfer.finish();
            // Each failure path finishes the screen and returns, so no request is started.
            return;
        }

        //Confirm  Network
        else if(transfer.value1.equals("") || transfer.value2.equals("") || transfer.value1.equals("Select Network") || transfer.value2.equals("Select Network")){

            //Activity Feedback
            transfer.errorView.setError("Couldn't retrieve network");
            // A network still showing the "Select Network" placeholder counts as missing.
            Toast.makeText(transfer.getApplicationContext(),
                    "Couldn't retrieve network",
                    Toast.LENGTH_LONG).show();

            //Close activity
            transfer.finish();
            return;

        }

        // Confirm Amounts
        else if(transfer.value6.equals("") || transfer.value7.equals("")){

            //Activity Feedback
            transfer.errorView.setError("Invalid amount");
            // Only the first two amounts are checked; rows three to five may be empty.
            Toast.makeText(transfer.getApplicationContext(),
                    "Couldn't retrieve amount",
                    Toast.LENGTH_LONG).show();

            //Close activity
            transfer.finish();
            return;

        }

        // Confirm Recipients
        else{

            // Each of the first two recipients must be exactly 11 characters; rows three to five
            // are not checked here.
            if(transfer.value11.length() == 11 && transfer.value12.length() == 11){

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
