/*
 * Lazily built singleton that schedules and cancels AlarmManager alarms for location reporting and
 * for a daily geo-area request. The location alarm broadcasts to InternalReceiver with one of two
 * action and request-code pairs. The sending action uses code 11 when a custom location service is
 * in use, and the retrieving action uses code 22 otherwise. Each check method rebuilds the same
 * intent in order to find an existing alarm. ensureLocationAlarms cancels alarms that target the
 * location services directly, then schedules the receiver alarm if none exists. The application
 * context sits in a static field used by every method.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.brarotro.push.lib.InternalReceiver;
import com.brarotro.push.lib.LocationService;
import com.brarotro.push.lib.LocationUpdateService;
import com.brarotro.push.lib.livegeo.LiveGeoReceiver;

public class LocationAlarmScheduler {

    private static LocationAlarmScheduler instance;
    /**
     * Static and set by the constructor, so it holds the context from the call that built the
     * instance.
     */
    private static Context context;

    private LocationAlarmScheduler(Context context) {
        LocationAlarmScheduler.context = context;
    }

    /**
     * Only the first caller's context is kept, reduced to its application context so that no
     * activity is held.
     */
    public static LocationAlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new LocationAlarmScheduler(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so this checks for an
     * alarm without creating one. A match needs the same component, action and request code as in
     * buildAlarmIntent.
     */
    private boolean isSendingServiceScheduled() {
        Intent intent = new Intent(context, LocationUpdateService.class);
        intent.setAction("com.push.LOCATION_SENDING");
        return PendingIntent.getService(context, 11, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }

    private boolean isRetrievingServiceScheduled() {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction("com.push.LOCATION_RETRIEVING");
        return PendingIntent.getService(context, 22, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }

    /**
     * Looks for the broadcast form built by buildSendingReceiverIntent, which a getService lookup
     * with the same code would not find.
     */
    private boolean isSendingReceiverScheduled() {
        Intent intent = new Intent(context, InternalReceiver.class);
        intent.setAction("com.push.LOCATION_SENDING");
        return PendingIntent.getBroadcast(context, 11, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }

    /**
     * Flags 0 create the PendingIntent when it is absent, so cancelAlarm always gets the one for
     * the current mode.
     */
    private PendingIntent buildAlarmIntent(PushPreferences pushPreferences) {
        PendingIntent pendingIntent;
        if (pushPreferences.isUsingCustomLocationService()) {
            Intent sendingIntent = new Intent(context, LocationUpdateService.class);
            sendingIntent.setAction("com.push.LOCATION_SENDING");
            pendingIntent = PendingIntent.getService(context, 11, sendingIntent, 0);
        } else {
            Intent retrievingIntent = new Intent(context, LocationService.class);
            retrievingIntent.setAction("com.push.LOCATION_RETRIEVING");
            pendingIntent = PendingIntent.getService(context, 22, retrievingIntent, 0);
        }
        return pendingIntent;
    }

    private boolean isRetrievingReceiverScheduled() {
        Intent intent = new Intent(context, InternalReceiver.class);
        intent.setAction("com.push.LOCATION_RETRIEVING");
        return PendingIntent.getBroadcast(context, 22, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }

    /**
     * FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent, so scheduling with it again
     * replaces the earlier alarm instead of adding a second.
     */
    private PendingIntent buildSendingReceiverIntent() {
        Intent intent = new Intent(context, InternalReceiver.class);
        intent.setAction("com.push.LOCATION_SENDING");
        return PendingIntent.getBroadcast(context, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent buildRetrievingReceiverIntent() {
        Intent intent = new Intent(context, InternalReceiver.class);
        intent.setAction("com.push.LOCATION_RETRIEVING");
        return PendingIntent.getBroadcast(context, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Request code 0 and the REQUEST_AREAS action identify the daily geo-area alarm.
     */
    private PendingIntent buildGeoAreasIntent() {
        Intent intent = new Intent(context, LiveGeoReceiver.class);
        intent.setAction("com.push.REQUEST_AREAS");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void scheduleGeoAreaRequests() {
        AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = buildGeoAreasIntent();
        // ELAPSED_REALTIME does not wake the device. The first request comes about a day after
        // scheduling, and later ones come roughly daily because the system may batch inexact
        // alarms.
        manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void scheduleLocationUpdates(PushPreferences preferences) {
        AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // interval is stored in minutes
        long delay = preferences.getLocationSendingInterval() * 60 * 1000;
        PendingIntent pendingIntent;
        // In custom-service mode the first alarm fires 60 s from now; in the other mode it fires
        // at once. Both modes use the wakeup clock and repeat every delay ms, so an interval of 15
        // gives 15 * 60 * 1000 = 900,000 ms.
        if (preferences.isUsingCustomLocationService()) {
            pendingIntent = buildSendingReceiverIntent();
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 60000L,
                    delay, pendingIntent);
        } else {
            pendingIntent = buildRetrievingReceiverIntent();
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(),
                    delay, pendingIntent);
        }
    }

    /**
     * The rebuilt PendingIntent matches the one the alarm was set with, so AlarmManager.cancel
     * removes the alarm, and the PendingIntent itself is then cancelled too.
     */
    public void cancelGeoAreaRequests() {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent = buildGeoAreasIntent();
        if (intent != null) {
            manager.cancel(intent);
            intent.cancel();
        }
    }

    /**
     * Only the receiver alarm matching the current isUsingCustomLocationService value is
     * cancelled.
     */
    public void cancelLocationUpdates(PushPreferences preferences) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent;
        if (preferences.isUsingCustomLocationService()) {
            intent = buildSendingReceiverIntent();
        } else {
            intent = buildRetrievingReceiverIntent();
        }
        if (intent != null) {
            manager.cancel(intent);
            intent.cancel();
        }
    }

    /**
     * True only when location is enabled and the registration ID is neither null nor empty.
     */
    public boolean canSendLocation(PushPreferences preferences) {
        return preferences.isLocationEnabled() && !TextUtils.isEmpty(preferences.getRegistrationId());
    }

    /**
     * Cancels the service-targeted alarm if either kind is found, then schedules the receiver
     * alarm only when neither receiver action is set, so repeated calls keep one receiver alarm.
     */
    public void ensureLocationAlarms(PushPreferences pushPreferences) {
        boolean retrievingOld = isRetrievingServiceScheduled();
        boolean sendingOld = isSendingServiceScheduled();

        if (retrievingOld || sendingOld) {
            cancelAlarm(pushPreferences);
        }

        if (!isSendingReceiverScheduled() && !isRetrievingReceiverScheduled()) {
            scheduleLocationUpdates(pushPreferences);
        }
    }

    /**
     * Cancels the service-targeted alarm chosen by the current preference, both in AlarmManager
     * and as a PendingIntent.
     */
    public void cancelAlarm(PushPreferences pushPreferences) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent = buildAlarmIntent(pushPreferences);
        if (intent != null) {
            manager.cancel(intent);
            intent.cancel();
        }
    }
}
