package comm.creditswitch;

import android.content.DialogInterface;

import unnamed.ReturnToChooserListener;
import unnamed.IndividualTransferHistoryTask;

/**
 * Airtime transfer history of an individual: the list screen of ListViewFund, filled by
 * IndividualTransferHistoryTask.
 */
public class ListViewTransfer extends ListViewFund {

    private static String successKey16 = "success";
    private static String errorKey7 = "error_msg";

    public static String getSuccessKey16() {
        return successKey16;
    }

    public static String getErrorKey7() {
        return errorKey7;
    }

    @Override
    DialogInterface.OnClickListener okListener() {
        return new ReturnToChooserListener(this);
    }

    @Override
    void loadHistory() {
        new IndividualTransferHistoryTask(this, null).execute(new String[0]);
    }
}
