/*
 * Handles incoming push notifications. If the notification carries media data, it opens the
 * library's MediaActivity. Otherwise, if it has a non-empty message, it opens ChooserActivity with
 * the title, the message, an optional url and a one-character pushPage code taken from the
 * additional info. The registration, open and error callbacks do nothing.
 */
package comm.creditswitch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarotro.push.AbstractPushReceiver;
import com.brarotro.push.PushNotification;
import com.brarotro.push.media.MediaActivity;

public class MyPushReceiver extends AbstractPushReceiver {


    @Override
    protected void onRegistrationRefreshed(Context context) {

    }

    @Override
    public void onRegistered(Context context) {

    }

    @Override
    public void onUnregistered(Context context) {

    }

    @Override
    public void onNotificationOpened(PushNotification pushNotification, Context context) {
    }

    @Override
    protected void onNotificationReceived(PushNotification notification, Context context) {
        final String additionalInfo = notification.getAdditionalInfo();
        final String notificationMessage = notification.getMessage();
        final String title = notification.getTitle();
        String url = notification.getUrl();

        // Stays null when additionalInfo is empty. It is read below only under the same
        // non-empty check.
        String separated[] = null;

        // Splits the additional info on ':'. Only the first piece is read later.
        if(!additionalInfo.isEmpty())
             separated = additionalInfo.split(":");

        // Media data wins over the message. The message branch runs only when the media data is
        // empty.
        if (!TextUtils.isEmpty(notification.getMediaData())) {

            Intent intent = new Intent(context, MediaActivity.class);
            // Starting an activity from a receiver's context, which is not an activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("progress");
            intent.putExtra("mediaData", notification.getMediaData());
            context.startActivity(intent);

        }
        else if (!notificationMessage.isEmpty()) {
            Boolean urlIncluded = true;

            // The "url" extra is added only when url is non-empty.
            if(url.isEmpty())
                urlIncluded = false;
            else
                urlIncluded = true;

            Intent intentCompose = new Intent(context, ChooserActivity.class);
            intentCompose.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentCompose.putExtra("title", title);
            intentCompose.putExtra("msg", notificationMessage);
            if(urlIncluded)
                intentCompose.putExtra("url", url);
            // The pushPage extra is the third character of the text before the first colon. For
            // example, additional info "ab7:x" gives "7".
            if(!additionalInfo.isEmpty() && additionalInfo != null)
                intentCompose.putExtra("pushPage", "" + separated[0].charAt(2));

            intentCompose.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //Clear all activities there's an instance of
            intentCompose.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Create the activity as a new task

            // Combined with NEW_TASK, CLEAR_TASK empties the existing task, so ChooserActivity
            // starts as its only activity.
            intentCompose.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intentCompose);

        }
    }

    @Override
    public void onError(int reason, Context context) {

    }
}
