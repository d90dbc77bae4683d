/*
 * Background task that sends the details of a completed airtime transfer through the SMS call. It
 * reads recipient, amount, phone, name, user type and mail from the confirmation screen and has no
 * result handling.
 */
package unnamed;

import android.os.AsyncTask;

import comm.creditswitch.ConfirmTransferAirtime;
import comm.creditswitch.UserFunctions;

import org.json.JSONObject;

public class AirtimeRecordTask extends AsyncTask<String, String, JSONObject> {
    final ConfirmTransferAirtime airtime;

    /**
     * Built by AirtimeTransferTask once the server reports success; it keeps the screen so the
     * fields can be read in the background.
     */
    AirtimeRecordTask(ConfirmTransferAirtime airtime){
        this.airtime = airtime;
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        return submitAirtime(args);
    }

    // transmit necessary details to the server; the response is ignored
    protected JSONObject submitAirtime(String[] args){
        UserFunctions userFunction = new UserFunctions();
        userFunction
                .airtimeTransferSms(airtime.recipient, airtime.amount,
                        airtime.phone, airtime.name, ConfirmTransferAirtime.getUserType(),
                        ConfirmTransferAirtime.getMail());
        // onPostExecute therefore always receives null, whatever the server answered.
        return null;
    }
}
