/*
 * Reuses ListViewFund's screen, phone check and alert for an individual's transfer history. It
 * changes only the task loadHistory starts and what the alert's OK button does.
 */
package comm.creditswitch;

import android.content.DialogInterface;

import unnamed.ReturnToChooserListener;
import unnamed.IndividualTransferHistoryTask;

/**
 * Airtime transfer history of an individual: the list screen of ListViewFund, filled by
 * IndividualTransferHistoryTask.
 */
public class ListViewTransfer extends ListViewFund {

    private static String successKey = "success";
    private static String errorKey = "error_msg";

    /**
     * Static, so it hides ListViewFund's getter instead of overriding it.
     */
    public static String getSuccessKey() {
        return successKey;
    }

    public static String getErrorKey() {
        return errorKey;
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
