/*
 * Static helpers for the push code. A process-wide debug switch controls every log method. The
 * class also generates message ids, computes the time-zone offset, queries network and SIM
 * operator data, and looks up app metadata. Its manifest checks throw MissingManifestException
 * when a required service, receiver or permission is missing. It also sends broadcasts restricted
 * by a package-scoped permission.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class PushUtils {

    /**
     * Shared by every caller in the process; while it is false, every log method here, logError
     * included, writes nothing.
     */
    private static boolean debugLogging = false;

    public static void setDebugLogging(boolean debugLogging) {
        PushUtils.debugLogging = debugLogging;
    }

    public static boolean isDebugLogging() {
        return debugLogging;
    }

    /**
     * A lookup failure for this app's own package becomes an unchecked RuntimeException, so
     * callers never handle NameNotFoundException.
     */
    public static int getAppVersionCode(Context context) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }

        return versionCode;
    }

    /**
     * Joins "A", a 15-digit UTC timestamp running from two-digit year down to milliseconds, and
     * four random letters, for 20 characters in all. UTC and Locale.US keep the digits the same
     * whatever the device's zone or language.
     */
    public static String generateMessageId() {

        Date date = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat("yyMMddHHmmssSSS", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        String datePart = fmt.format(date);

        String messageId = "";
        for (int i = 0; i < 4; i++) {
            messageId += randomLetter();
        }

        return "A" + datePart + messageId;
    }

    /**
     * Uses the default zone's offset at this instant, so daylight saving is included. Integer
     * division truncates toward zero, so +5:30 gives 19800000 ms, then 19800 s, then 330 minutes,
     * and -5:00 gives -300.
     */
    public static int getTimeZoneOffsetMinutes(Context context) {

        TimeZone tz = TimeZone.getDefault();
        long date = System.currentTimeMillis();
        int offsetSec = tz.getOffset(date) / 1000;
        int offsetMin = offsetSec / 60;

        return offsetMin;
    }

    /**
     * nextInt(52) picks a value from 0 to 51. Values 0 to 25 map to 'A' to 'Z' and 26 to 51 map to
     * 'a' to 'z'; for example, 30 gives 'a' + 4 = 'e'.
     */
    private static char randomLetter() {

        Random r = new Random();
        char c = (char) r.nextInt(52);
        return (char) (c < 26 ? 'A' + c % 26 : 'a' + c % 26);
    }

    /**
     * Returns false when there is no active network at all, because getActiveNetworkInfo() then
     * returns null.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getNetworkOperatorName(Context context) {

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * The first three digits of the SIM operator code are taken as the country code, so "310260"
     * gives "310". Any other length, or an empty value, gives null.
     */
    public static String getMobileCountryCode(Context context) {

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String str = manager.getSimOperator();
        if (!TextUtils.isEmpty(str) && str.length() > 4 && str.length() < 7) {    // a country code + network code can have between 5-6 digits
            str = str.substring(0, 3);
        } else {
            str = null;
        }

        return str;
    }

    /**
     * Returns the digits after the first three, so "310260" gives "260" and "23415" gives "15".
     * Null follows the same length rule.
     */
    public static String getMobileNetworkCode(Context context) {

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String str = manager.getSimOperator();
        if (!TextUtils.isEmpty(str) && str.length() > 4 && str.length() < 7) {    // a country code + network code can have between 5-6 digits
            str = str.substring(3, str.length());
        } else {
            str = null;
        }

        return str;
    }

    /**
     * A lookup failure is swallowed and gives an empty string instead of an exception.
     */
    public static String getAppName(Context context) {

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }

        return applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString() : "";
    }


    public static void logDebug(String message) {
        if (isDebugLogging()) {
            Log.d("Push library", message);
        }
    }

    /**
     * Prefixes the message with the simple class name of from; from is used only when logging is
     * on.
     */
    public static void logDebugFrom(String message, Object from) {
        if (PushUtils.isDebugLogging()) {

            Log.d("Push library", from.getClass().getSimpleName() + ": " + message);
        }
    }

    public static void logVerbose(String message) {
        if (isDebugLogging()) {
            Log.v("Push library", message);
        }
    }

    public static void logError(String message) {

        if (isDebugLogging()) {
            Log.e("Push library", message);
        }
    }

    public static void logErrorFrom(String message, Object from) {

        if (isDebugLogging()) {

            Log.e("Push library", from.getClass().getSimpleName() + ": " + message);
        }
    }

    public static void logWarning(String message) {
        if (isDebugLogging()) {
            Log.w("Push library", message);
        }
    }

    /**
     * Checks the permission against this app's own package and returns true only for
     * PERMISSION_GRANTED.
     */
    public static boolean hasPermission(String permission, Context context) {

        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The service must be declared under this app's package. A NameNotFoundException from the
     * lookup becomes MissingManifestException, naming what to add.
     */
    public static void requireService(String service, Context context) {

        ComponentName componentName = new ComponentName(context.getPackageName(), service);
        try {
            context.getPackageManager().getServiceInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new MissingManifestException("Missing required service in AndroidManifest.xml, add: " + service);
        }
    }

    /**
     * Same check as requireService(), but for a broadcast receiver.
     */
    public static void requireReceiver(String receiver, Context context) {

        ComponentName componentName = new ComponentName(context.getPackageName(), receiver);
        try {
            context.getPackageManager().getReceiverInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw new MissingManifestException("Missing required receiver in AndroidManifest.xml, add: " + receiver);
        }
    }

    /**
     * Throws MissingManifestException where hasPermission() would return false.
     */
    public static void requirePermission(String permission, Context context) {

        if (!hasPermission(permission, context)) {
            throw new MissingManifestException("Missing required permission in AndroidManifest.xml, add: " + permission);
        }
    }

    /**
     * A reason of -1 leaves the extra out. The category is the app's package name, and only
     * receivers holding the <package>.permission.C2D_MESSAGE permission get the broadcast.
     */
    public static void sendPushBroadcast(Context context, String action, int reason) {

        Intent intent = new Intent(action);
        if (reason != -1) {
            intent.putExtra("com.push.reason", reason);
        }
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent, context.getPackageName() + ".permission.C2D_MESSAGE");
    }
}
