/*
 * Click handler that checks the funds-transfer confirmation fields in a fixed order, shows a Toast
 * for the first failed check and stops there. When every check passes, it turns the commission
 * into a bare number, checks connectivity and starts ConfirmFundsTransferPerformTask, which sends
 * the transfer. It writes message, count, commissionValue, connectionDetector and isConnected back
 * onto the screen, so the tasks read the updated values.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmFundsTransfer;
import comm.creditswitch.ConnectionDetector;

public class ConfirmFundsTransferClickListener implements View.OnClickListener {

    final ConfirmFundsTransfer transfer;

    public ConfirmFundsTransferClickListener(ConfirmFundsTransfer transfer){
        this.transfer = transfer;
    }

    @Override
    public void onClick(View view) {

        // An empty message becomes "nil" before any check runs, so it stays "nil" even when a
        // later check fails.
        if(transfer.message.equals("")){
            transfer.message = "nil";
        }

        //Check phone number field is not empty
        if(transfer.phoneValue.equals("")){
            Toast.makeText(transfer.getApplicationContext(), "Mobile number field is empty", Toast.LENGTH_LONG).show();
        }
        //Check if commission is empty
        else if(transfer.commissionValue.equals("")){
            Toast.makeText(transfer.getApplicationContext(),
                    "You didn't select a commission", Toast.LENGTH_LONG).show();
        }
        //Validity Check on Recipient Phone Number
        else if(!transfer.recipientValue.matches("^[+][0-9]{13,13}$")){
            // Reached when the recipient is not "+" followed by exactly 13 digits (14 characters
            // in all); a number with spaces or a leading 0 fails here.
            Toast.makeText(transfer.getApplicationContext(), "Invalid recipient number",
                    Toast.LENGTH_LONG).show();
        }
        //Sanity Check on Fund Amount
        else {
            // An amount that is no plain integer string counts as 0 and gets the minimum message.
            // The accepted range is 50 to 100000 inclusive.
            try {
                transfer.count = Integer.parseInt(transfer.amountValue);
            } catch (NumberFormatException e) {
                transfer.count = 0;
            }
            // For example, "49" or "abc" gives the minimum message, "100000" passes, and "100001"
            // gives the maximum message.
            if(transfer.count < 50){
                Toast.makeText(transfer.getApplicationContext(), "Minimum amount is NGN 50",
                        Toast.LENGTH_LONG).show();
            }
            else if (transfer.count > 100000){
                Toast.makeText(transfer.getApplicationContext(), "Maximum amount is NGN 100,000",
                        Toast.LENGTH_LONG).show();
            }else{

                //Strip the percent sign from the commission
                if (transfer.commissionValue.equals("0%")){
                    // Only "0%" to "5%" are converted, so "3%" becomes "3" and any other value is
                    // sent unchanged. A repeated click is harmless because "3" matches none of
                    // these.
                    transfer.commissionValue = "0";
                }
                else if (transfer.commissionValue.equals("1%")){
                    transfer.commissionValue = "1";
                }
                else if (transfer.commissionValue.equals("2%")){
                    transfer.commissionValue = "2";
                }
                else if (transfer.commissionValue.equals("3%")){
                    transfer.commissionValue = "3";
                }
                else if (transfer.commissionValue.equals("4%")){
                    transfer.commissionValue = "4";
                }
                else if (transfer.commissionValue.equals("5%")){
                    transfer.commissionValue = "5";
                }

                //Check Internet Status
                transfer.connectionDetector = new ConnectionDetector(transfer.getApplicationContext());
                transfer.isConnected = transfer.connectionDetector.isConnected();
                // The network request starts only here, and each click that gets this far starts a
                // new task.
                if(transfer.isConnected){
                    //Perform Async Task
                    new ConfirmFundsTransferPerformTask(transfer).execute();
                }else{
                    //Dialog
                    transfer.showAlert(transfer,"No Internet Connection",
                            "Check your internet connection.", false);
                }
            }

        }

    }
}
