/*
 * Validates the multiple-transfer form when confirm is clicked and, if everything passes, opens
 * ConfirmMTransfer with the values as extras. It reads the five spinners and the amount and
 * recipient fields of MultipleTransfers, writes the trimmed and normalised values back into that
 * activity's fields, then checks rows 1 and 2 in a fixed order and stops at the first problem with
 * a toast. Rows 3 to 5 are checked only when their layout is on screen, and any failure there sets
 * hasError, which blocks the launch. amountOf turns amount text into an int for the range checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmMTransfer;
import comm.creditswitch.MultipleTransfers;

public class ConfirmTransferListener implements View.OnClickListener {
    final MultipleTransfers activity;

    public ConfirmTransferListener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // hasError gathers failures from rows 3 to 5, which are all checked before the decision at
        // the end; rows 1 and 2 report through the else-if chain instead.
        Boolean hasError = false;
        Intent i = new Intent(activity, ConfirmMTransfer.class);
        // The sender is the phone already held on the activity; a null here is caught by the first
        // check below.
        activity.senderPhone = activity.phone;
        // Spinner text is trimmed and kept as is, so the "Select Network" placeholder can still be
        // recognised later.
        activity.network1 = activity.network1Spinner.getSelectedItem().toString().trim();
        activity.network2 = activity.network2Spinner.getSelectedItem().toString().trim();
        activity.network3 = activity.network3Spinner.getSelectedItem().toString().trim();
        activity.network4 = activity.network4Spinner.getSelectedItem().toString().trim();
        activity.network5 = activity.network5Spinner.getSelectedItem().toString().trim();
        // Amounts stay as strings here; they are parsed with amountOf only when their range is
        // checked, and the string form goes into the extras.
        activity.amount1 = activity.amount1Field.getText().toString().trim();
        activity.amount2 = activity.amount2Field.getText().toString().trim();
        activity.amount3 = activity.amount3Field.getText().toString().trim();
        activity.amount4 = activity.amount4Field.getText().toString().trim();
        activity.amount5 = activity.amount5Field.getText().toString().trim();
        activity.recipient1 = activity.recipient1Field.getText().toString().trim();
        // Non-digits are stripped, then a leading 234 becomes 0: "+234 803 123 4567" becomes
        // "2348031234567" and then "08031234567", which has the 11 digits the checks need.
        activity.recipient1 = activity.recipient1.replaceAll("\\D","");
        if (activity.recipient1.startsWith("234"))
            activity.recipient1 = "0" + activity.recipient1.substring(3);
        // Recipients 2 to 5 get the same stripping and prefix change, even when their rows are
        // hidden.
        activity.recipient2 = activity.recipient2Field.getText().toString().trim();
        activity.recipient2 = activity.recipient2.replaceAll("\\D", "");
        if (activity.recipient2.startsWith("234"))
            activity.recipient2 = "0" + activity.recipient2.substring(3);
        activity.recipient3 = activity.recipient3Field.getText().toString().trim();
        activity.recipient3 = activity.recipient3.replaceAll("\\D", "");
        if (activity.recipient3.startsWith("234"))
            activity.recipient3 = "0" + activity.recipient3.substring(3);
        activity.recipient4 = activity.recipient4Field.getText().toString().trim();
        activity.recipient4 = activity.recipient4.replaceAll("\\D", "");
        if (activity.recipient4.startsWith("234"))
            activity.recipient4 = "0" + activity.recipient4.substring(3);
        activity.recipient5 = activity.recipient5Field.getText().toString().trim();
        activity.recipient5 = activity.recipient5.replaceAll("\\D", "");
        if (activity.recipient5.startsWith("234"))
            activity.recipient5 = "0" + activity.recipient5.substring(3);

        // Rows 1 and 2 are mandatory; this chain reports only the first failing rule, so a user
        // who fixes one problem may then see the next.
        if (activity.senderPhone == null){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Your phone number couldn't be retrieved", Toast.LENGTH_LONG);
            toast.show();
        }
        else if(activity.recipient1.length() != 11 || activity.recipient2.length() != 11 ){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Enter a valid Nigerian mobile number", Toast.LENGTH_LONG);
            toast.show();

        }
        else if(activity.amount1.equals("") || activity.amount2.equals("")){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Enter amount", Toast.LENGTH_LONG);
            toast.show();
        }
        else if(activity.network1.equals("") || activity.network2.equals("")
                || activity.network1.equals("Select Network")|| activity.network2.equals("Select Network")){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Please select a network", Toast.LENGTH_LONG);
            toast.show();
        }
        else if (amountOf(activity.amount1) < 50){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount1", Toast.LENGTH_LONG);
            toast.show();
        }
        else if(amountOf(activity.amount1) > 100000 ){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount1", Toast.LENGTH_LONG);
            toast.show();
        }
        else if (amountOf(activity.amount2) < 50){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount2", Toast.LENGTH_LONG);
            toast.show();
        }
        else if(amountOf(activity.amount2) > 100000 ){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount2", Toast.LENGTH_LONG);
            toast.show();
        }
        else {
            // Rows 1 and 2 are valid here, so their extras and the sender phone are added now; the
            // optional rows may still set hasError and stop the launch.
            i.putExtra("net1", activity.network1);
            i.putExtra("net2", activity.network2);
            i.putExtra("amt1", activity.amount1);
            i.putExtra("amt2", activity.amount2);
            i.putExtra("rec1", activity.recipient1);
            i.putExtra("rec2", activity.recipient2);
            i.putExtra("phone", activity.senderPhone);

            // isShown is true only when the row and all its ancestors are visible, so a hidden row
            // is skipped and its values are never sent. An empty field in a shown row sets
            // hasError without a message of its own; the general message at the end covers it.
            if (activity.row3Layout.isShown()){
                if (activity.network3 == null || activity.network3.equals("") || activity.amount3 == null || activity.amount3.equals("") || activity.recipient3 == null || activity.recipient3.equals("")){
                    hasError = true;
                }
                else{
                    // The parsed amount is kept on the activity in row3Amount.
                    activity.row3Amount = amountOf(activity.amount3);
                    // Recipient, minimum, maximum and network are checked in that order; the first
                    // failure shows a toast and, for recipient and amount, also marks the field
                    // with setError.
                    if (activity.recipient3.length() != 11){
                        hasError = true;
                        activity.recipient3Field.setError("Enter a valid Nigerian mobile number");
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Invalid recipient 3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.row3Amount < 50){
                        activity.amount3Field.setError("Minimum amount is NGN 50");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if(activity.row3Amount > 100000){
                        activity.amount3Field.setError("Maximum amount is NGN 100,000");
                        hasError =true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if(activity.network3.equals("Select Network")){
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Select a network >> 3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else {
                        // Row 3 extras are added only when all its checks pass.
                        i.putExtra("net3", activity.network3);
                        i.putExtra("amt3", activity.amount3);
                        i.putExtra("rec3", activity.recipient3);
                    }
                }
            }

            // Row 4 has the same checks as row 3 and is accepted only when row 3 is also shown, so
            // a row cannot be skipped.
            if (activity.row4Layout.isShown()) {
                if (activity.network4 == null || activity.network4.isEmpty() || activity.amount4 == null || activity.amount4.isEmpty()|| activity.recipient4 == null || activity.recipient4.isEmpty()){
                    hasError = true;
                }
                else{
                    activity.row4Amount = amountOf(activity.amount4);
                    if (activity.recipient4.length() != 11) {
                        hasError = true;
                        activity.recipient4Field.setError("Enter a valid Nigerian mobile number");
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Invalid recipient 4", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.row4Amount < 50) {
                        activity.amount4Field.setError("Minimum amount is NGN 50");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount4", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.row4Amount > 100000) {
                        activity.amount4Field.setError("Maximum amount is NGN 100,000");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount4", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.network4.equals("Select Network")) {
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Select a network >> 4", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.row3Layout.isShown()) {
                        i.putExtra("net4", activity.network4);
                        i.putExtra("amt4", activity.amount4);
                        i.putExtra("rec4", activity.recipient4);
                    }
                    else {
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Kindly use layout 3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }

            // Row 5 has the same checks and needs both rows 3 and 4 on screen; here the recipient
            // check is a separate if, so it and the amount checks both run.
            if (activity.row5Layout.isShown()){
                if (activity.network5 == null || activity.network5.isEmpty() || activity.amount5 == null || activity.amount5.isEmpty() || activity.recipient5 == null || activity.recipient5.isEmpty()){
                    hasError = true;
                }
                else{
                    activity.row5Amount = amountOf(activity.amount5);
                    if (activity.recipient5.length() != 11) {
                        hasError = true;
                        activity.recipient5Field.setError("Enter a valid Nigerian mobile number");
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Invalid recipient 5", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    if (activity.row5Amount < 50) {
                        activity.amount5Field.setError("Minimum amount is NGN 50");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount5", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.row5Amount > 100000) {
                        activity.amount5Field.setError("Maximum amount is NGN 100,000");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount5", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.network5.equals("Select Network")) {
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Select a network >> 5", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (!activity.row3Layout.isShown()){
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Kindly use layout 3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (!activity.row4Layout.isShown()){
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Kindly use layout 4", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else{
                        i.putExtra("net5", activity.network5);
                        i.putExtra("amt5", activity.amount5);
                        i.putExtra("rec5", activity.recipient5);
                    }
                }
            }

            // The confirm screen opens only when no optional row set hasError; otherwise one
            // general toast tells the user to fix the page.
            if (!hasError)
                activity.startActivity(i);
            else {
                activity.errorView.setText("Error(s) on page. Kindly fix");
                Toast toast = Toast.makeText(activity.getApplicationContext(), "Error(s) on page. Kindly fix", Toast.LENGTH_LONG);
                toast.show();
                hasError = false;
                activity.errorView.setText("");
            }
        }
    }

    // An amount that is no plain integer string counts as 0, so it gets the minimum message.
    static int amountOf(String text) {
        try {
            // parseInt accepts an optional sign, so "+75" gives 75 and "-5" gives -5, which fails
            // the minimum; "50.5" and numbers beyond int range throw and so become 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
