package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import comm.creditswitch.ConfirmMTransfer;
import comm.creditswitch.MultipleTransfers;

/**
 * Checks the transfer rows and opens ConfirmMTransfer only when every visible row passes.
 */
public class ConfirmTransferListener implements View.OnClickListener {
    final MultipleTransfers activity;

    public ConfirmTransferListener(MultipleTransfers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Boolean hasError = false;
        // The intent is built up front, and each row's extras are added only after that row passes
        // its checks.
        Intent i = new Intent(activity, ConfirmMTransfer.class);
        activity.spareTextT = activity.phone;
        activity.spareTextE = activity.network1Spinner.getSelectedItem().toString().trim();
        activity.spareTextF = activity.network2Spinner.getSelectedItem().toString().trim();
        activity.spareTextG = activity.network3Spinner.getSelectedItem().toString().trim();
        activity.spareTextH = activity.network4Spinner.getSelectedItem().toString().trim();
        activity.spareTextI = activity.network5Spinner.getSelectedItem().toString().trim();
        activity.spareTextJ = activity.amount1Field.getText().toString().trim();
        activity.spareTextK = activity.amount2Field.getText().toString().trim();
        activity.spareTextL = activity.amount3Field.getText().toString().trim();
        activity.spareTextM = activity.amount4Field.getText().toString().trim();
        activity.spareTextN = activity.amount5Field.getText().toString().trim();
        activity.spareTextO = activity.recipient1Field.getText().toString().trim();
        // Keeps only digits and rewrites a leading "234" as "0". Example: "+234 803 123 4567"
        // becomes "2348031234567", then "08031234567", which is 11 digits.
        activity.spareTextO = activity.spareTextO.replaceAll("\\D","");
        if (activity.spareTextO.startsWith("234"))
            activity.spareTextO = "0" + activity.spareTextO.substring(3);
        activity.spareTextP = activity.recipient2Field.getText().toString().trim();
        activity.spareTextP = activity.spareTextP.replaceAll("\\D", "");
        if (activity.spareTextP.startsWith("234"))
            activity.spareTextP = "0" + activity.spareTextP.substring(3);
        activity.spareTextQ = activity.recipient3Field.getText().toString().trim();
        activity.spareTextQ = activity.spareTextQ.replaceAll("\\D", "");
        if (activity.spareTextQ.startsWith("234"))
            activity.spareTextQ = "0" + activity.spareTextQ.substring(3);
        activity.spareTextR = activity.recipient4Field.getText().toString().trim();
        activity.spareTextR = activity.spareTextR.replaceAll("\\D", "");
        if (activity.spareTextR.startsWith("234"))
            activity.spareTextR = "0" + activity.spareTextR.substring(3);
        activity.spareTextS = activity.recipient5Field.getText().toString().trim();
        activity.spareTextS = activity.spareTextS.replaceAll("\\D", "");
        if (activity.spareTextS.startsWith("234"))
            activity.spareTextS = "0" + activity.spareTextS.substring(3);

        // Rows 1 and 2 are checked as one else-if chain, so only the first failure is reported.
        // Rows 3 to 5 are looked at only after rows 1 and 2 pass.
        if (activity.spareTextT == null){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Your phone number couldn't be retrieved", Toast.LENGTH_LONG);
            toast.show();
        }
        else if(activity.spareTextO.length() != 11 || activity.spareTextP.length() != 11 ){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Enter a valid Nigerian mobile number", Toast.LENGTH_LONG);
            toast.show();

        }
        else if(activity.spareTextJ.equals("") || activity.spareTextK.equals("")){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Enter amount", Toast.LENGTH_LONG);
            toast.show();
        }
        else if(activity.spareTextE.equals("") || activity.spareTextF.equals("")
                || activity.spareTextE.equals("Select Network")|| activity.spareTextF.equals("Select Network")){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Please select a network", Toast.LENGTH_LONG);
            toast.show();
        }
        else if (amountOf(activity.spareTextJ) < 50){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount1", Toast.LENGTH_LONG);
            toast.show();
        }
        else if(amountOf(activity.spareTextJ) > 100000 ){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount1", Toast.LENGTH_LONG);
            toast.show();
        }
        else if (amountOf(activity.spareTextK) < 50){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount2", Toast.LENGTH_LONG);
            toast.show();
        }
        else if(amountOf(activity.spareTextK) > 100000 ){
            hasError = true;
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount2", Toast.LENGTH_LONG);
            toast.show();
        }
        else {
            // Rows 1 and 2 are always sent. Rows 3 to 5 are optional and are checked only while
            // shown.
            i.putExtra("net1", activity.spareTextE);
            i.putExtra("net2", activity.spareTextF);
            i.putExtra("amt1", activity.spareTextJ);
            i.putExtra("amt2", activity.spareTextK);
            i.putExtra("rec1", activity.spareTextO);
            i.putExtra("rec2", activity.spareTextP);
            i.putExtra("phone", activity.spareTextT);

            // isShown() is false when the row or any parent is not visible, so a hidden row is
            // skipped entirely.
            if (activity.row3Layout.isShown()){
                // An incomplete visible row only sets hasError. The general toast at the end is
                // its only feedback.
                if (activity.spareTextG == null || activity.spareTextG.equals("") || activity.spareTextL == null || activity.spareTextL.equals("") || activity.spareTextQ == null || activity.spareTextQ.equals("")){
                    hasError = true;
                }
                else{
                    // spareCount3, spareCount2 and spareCount1 hold the amounts of rows 3, 4 and 5
                    // respectively.
                    activity.spareCount3 = amountOf(activity.spareTextL);
                    if (activity.spareTextQ.length() != 11){
                        hasError = true;
                        activity.recipient3Field.setError("Enter a valid Nigerian mobile number");
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Invalid recipient 3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.spareCount3 < 50){
                        activity.amount3Field.setError("Minimum amount is NGN 50");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if(activity.spareCount3 > 100000){
                        activity.amount3Field.setError("Maximum amount is NGN 100,000");
                        hasError =true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if(activity.spareTextG.equals("Select Network")){
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Select a network >> 3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else {
                        i.putExtra("net3", activity.spareTextG);
                        i.putExtra("amt3", activity.spareTextL);
                        i.putExtra("rec3", activity.spareTextQ);
                    }
                }
            }

            if (activity.row4Layout.isShown()) {
                if (activity.spareTextH == null || activity.spareTextH.isEmpty() || activity.spareTextM == null || activity.spareTextM.isEmpty()|| activity.spareTextR == null || activity.spareTextR.isEmpty()){
                    hasError = true;
                }
                else{
                    activity.spareCount2 = amountOf(activity.spareTextM);
                    if (activity.spareTextR.length() != 11) {
                        hasError = true;
                        activity.recipient4Field.setError("Enter a valid Nigerian mobile number");
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Invalid recipient 4", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.spareCount2 < 50) {
                        activity.amount4Field.setError("Minimum amount is NGN 50");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount4", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.spareCount2 > 100000) {
                        activity.amount4Field.setError("Maximum amount is NGN 100,000");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount4", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.spareTextH.equals("Select Network")) {
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Select a network >> 4", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.row3Layout.isShown()) {
                        i.putExtra("net4", activity.spareTextH);
                        i.putExtra("amt4", activity.spareTextM);
                        i.putExtra("rec4", activity.spareTextR);
                    }
                    else {
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Kindly use layout 3", Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }

            if (activity.row5Layout.isShown()){
                if (activity.spareTextI == null || activity.spareTextI.isEmpty() || activity.spareTextN == null || activity.spareTextN.isEmpty() || activity.spareTextS == null || activity.spareTextS.isEmpty()){
                    hasError = true;
                }
                else{
                    activity.spareCount1 = amountOf(activity.spareTextN);
                    if (activity.spareTextS.length() != 11) {
                        hasError = true;
                        activity.recipient5Field.setError("Enter a valid Nigerian mobile number");
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Invalid recipient 5", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    // Unlike rows 3 and 4, this is a separate if, so an invalid number and a bad
                    // amount are both flagged at once.
                    if (activity.spareCount1 < 50) {
                        activity.amount5Field.setError("Minimum amount is NGN 50");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Minimum amount is NGN 50 >> amount5", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.spareCount1 > 100000) {
                        activity.amount5Field.setError("Maximum amount is NGN 100,000");
                        hasError = true;
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Maximum amount is NGN 100,000 >> amount5", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    else if (activity.spareTextI.equals("Select Network")) {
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
                        i.putExtra("net5", activity.spareTextI);
                        i.putExtra("amt5", activity.spareTextN);
                        i.putExtra("rec5", activity.spareTextS);
                    }
                }
            }

            // hasError collects results from rows 3 to 5. One failing row blocks the launch even
            // if the others passed.
            if (!hasError)
                activity.startActivity(i);
            else {
                // errorView is cleared again before this handler returns, so the toast is what the
                // user sees.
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
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
