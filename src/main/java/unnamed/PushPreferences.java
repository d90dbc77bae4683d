/*
 * Wraps one private SharedPreferences file that holds push identity, user profile, notification
 * styling, quiet hours, time zone and geofence state. Setters only stage values on the editor made
 * in the constructor. Nothing is stored until saveChanges() commits, except in saveUserProfile()
 * and the clear methods, which commit by themselves. Getters read the committed file, fall back to
 * a per-key default such as -1, "" or an empty list, and copy the result into the matching field.
 * Lists and the vibration pattern are kept as JSON array text and parsed on each read, so a getter
 * called before saveChanges() still returns the old value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushPreferences {

    /**
     * Backing store; most getters return their missing-key default when it is null.
     */
    private SharedPreferences preferences = null;
    /**
     * One editor is reused by every setter of this instance, so a single saveChanges() commits
     * everything staged since the last commit, whichever caller staged it.
     */
    private SharedPreferences.Editor editor = null;

    /**
     * The fields below hold the last value read or written for the key of the same name. Each
     * getter overwrites its field before returning, and no getter returns a field without reading
     * storage first, so none of them acts as a cache.
     */
    private int applicationVersion = Integer.MIN_VALUE;

    private String applicationName = "";
    private String senderId = "";
    private String applicationId = "";
    private String applicationSecret = "";
    private String deviceId = "";
    private String registrationId = "";
    private String userId = "";
    private String channels = "";
    private String additionalInfo = "";
    private String phoneNumber = "";
    private String packageName = "";

    /**
     * -1 matches the getters' default for a quiet-hour bound that was never stored.
     */
    private int startQuietHour = -1;
    private int startQuietMinute = -1;
    private int endQuietHour = -1;
    private int endQuietMinute = -1;

    private String visitedAreaIds = "";
    private String activeAreaIds = "";
    private String liveGeoRequestType = "";
    private String locationLatitude;
    private String locationLongitude;
    private long locationTimeSaved;
    private long locationTimeSent;
    private boolean locationEnabled;
    private int locationSendingInterval;
    private boolean usingCustomLocationService;
    private boolean liveGeoEnabled;

    private boolean developerHandleMessage;

    private int timeZoneOffset;
    private boolean checkTimeZoneAutomatically;
    private boolean timeZoneChanged;
    private boolean quietTime;

    /**
     * -1 here and in the getters below means the key was never stored.
     */
    private int sound = -1;
    private int vibration = -1;
    private int light = -1;
    private int soundResourceId = -1;

    private String vibrationPattern = "";
    private int lightsColor = -1;
    private int lightsOnMS = -1;
    private int lightsOffMS = -1;

    private int icon;
    private int layoutId;
    private int titleId;
    private int remoteMessageId;
    private int dateId;
    private int imageId;
    private int image;
    private String tickerText;

    private String unusedText = "";

    /**
     * The application context keeps this object from holding a short-lived Activity. Because the
     * file name and mode are fixed, every instance reads and writes the same stored values.
     */
    public PushPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("PREFS_PRIVATE", Context.MODE_PRIVATE);
        // Each instance gets its own editor, so values staged on one instance are written only by
        // that instance's saveChanges().
        editor = preferences.edit();
    }

    /**
     * Staged only; the value is written on the next saveChanges().
     */
    public void setApplicationVersion(int applicationVersion) {
        if(editor != null) {
            editor.putInt("applicationVersion", applicationVersion);
        }
    }

    public void setSenderId(String senderId) {
        if(editor != null) {
            editor.putString("senderId", senderId);
        }
    }

    public void setApplicationId(String appId) {
        if(editor != null) {
            editor.putString("applicationId", appId);
        }
    }

    public void setApplicationSecret(String appSecret) {
        if(editor != null) {
            editor.putString("applicationSecret", appSecret);
        }
    }

    /**
     * getDeviceIdentity() and getDeviceRegistration() see this value only after it has been
     * committed.
     */
    public void setDeviceId(String deviceId) {
        if(editor != null) {
            editor.putString("deviceId", deviceId);
        }
    }

    public void setVibration(int vibration) {
        if(editor != null) {
            editor.putInt("vibration", vibration);
        }
    }

    /**
     * Integer.MIN_VALUE comes back both when no version was stored and when there is no store.
     */
    public int getApplicationVersion() {

        // Most getters use this guard. With no store they return the same default as for a missing
        // key.
        if (preferences == null) {
            return Integer.MIN_VALUE;
        }

        // Assigning the field is a side effect; the returned value always comes from storage.
        applicationVersion = preferences.getInt("applicationVersion", Integer.MIN_VALUE);

        return applicationVersion;
    }

    /**
     * Returns an empty string when the key was never stored.
     */
    public String getApplicationName() {

        if (preferences == null) {
            return "";
        }

        applicationName = preferences.getString("applicationName", "");

        return applicationName;
    }

    public String getSenderId() {

        if (preferences == null) {
            return "";
        }

        senderId = preferences.getString("senderId", "");

        return senderId;
    }

    public String getApplicationId() {

        if (preferences == null) {
            return "";
        }

        applicationId = preferences.getString("applicationId", "");

        return applicationId;
    }

    public String getApplicationSecret() {

        if (preferences == null) {
            return "";
        }

        applicationSecret = preferences.getString("applicationSecret", "");

        return applicationSecret;
    }

    public String getDeviceId() {

        if (preferences == null) {
            return "";
        }

        deviceId = preferences.getString("deviceId", "");

        return deviceId;
    }

    /**
     * Staged like the other setters; clearRegistrationId() removes the key and commits at once.
     */
    public void setRegistrationId(String registrationId) {

        if (editor != null) {
            editor.putString("registrationId", registrationId);
        }
    }

    /**
     * Returns an empty string after clearRegistrationId() or before any registration id has been
     * committed.
     */
    public String getRegistrationId() {

        if (preferences == null) {
            return "";
        }

        registrationId = preferences.getString("registrationId", "");

        return registrationId;
    }

    /**
     * Stages four profile keys from the registration data and commits them in one write, together
     * with anything else already staged on this editor. clearUserInfo() removes the same four
     * keys.
     */
    public void saveUserProfile(RegistrationData registrationData) {
        JSONObject additionalInfoJson = new JSONObject(registrationData.getExtras());

        setPhoneNumber(registrationData.getApplicationId());
        setUserId(registrationData.getApplicationSecret());
        setChannels(registrationData.getChannels());
        setAdditionalInfo(additionalInfoJson);

        saveChanges();
    }

    public void setUserId(String userId) {

        if (editor != null) {
            editor.putString("userId", userId);
        }
    }

    public String getUserId() {

        if (preferences == null) {
            return "";
        }

        userId = preferences.getString("userId", "");

        return userId;
    }

    public void setPhoneNumber(String phoneNumber) {

        if (editor != null) {
            editor.putString("phoneNumber", phoneNumber);
        }
    }

    public String getPhoneNumber() {

        if (preferences == null) {
            return "";
        }

        phoneNumber = preferences.getString("phoneNumber", "");

        return phoneNumber;
    }

    public void setPackageName(String packageName) {

        if (editor != null) {
            editor.putString("packageName", packageName);
        }
    }

    public String getPackageName() {

        if (preferences == null) {
            return "";
        }

        packageName = preferences.getString("packageName", "");

        return packageName;
    }

    /**
     * Stores the list as JSON array text; for example, the list news, sport is stored as
     * ["news","sport"]. The field keeps the same text.
     */
    public void setChannels(List<String> channels) {
        if(editor != null) {
            this.channels = new JSONArray(channels).toString();
            editor.putString("channels", this.channels);
        }
    }

    /**
     * Parses the stored array back into strings. Elements that are not strings become text through
     * toString(), so 5 becomes "5" and a JSON null becomes "null". If the stored text is not a
     * JSON array, an error is logged (only with debug logging on) and an empty list is returned.
     * Null is returned only when preferences is null.
     */
    public List<String> getChannels() {

        if (preferences == null) {
            return null;
        }

        // The "[]" default makes a missing key parse as an empty list rather than fail.
        channels = preferences.getString("channels", "[]");
        List<String> list = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(channels);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i).toString());
            }
        } catch (JSONException e) {
            PushUtils.logError("Failed to create JSON array of channels. Error: " + e.toString());
        }

        return list;
    }

    /**
     * toString() is called on the argument, so it must not be null.
     */
    public void setAdditionalInfo(JSONObject additionalInfo) {

        if (editor != null) {
            this.additionalInfo = additionalInfo.toString();
            editor.putString("additionalInfo", this.additionalInfo);
        }
    }

    /**
     * The "{}" default gives an empty object when nothing is stored. Stored text that is not a
     * JSON object raises JSONException to the caller, and getDeviceRegistration() passes that
     * exception on as well.
     */
    public JSONObject getAdditionalInfo() throws JSONException {

        if (preferences == null) {
            return null;
        }

        additionalInfo = preferences.getString("additionalInfo", "{}");
        return new JSONObject(additionalInfo);
    }

    /**
     * commit() writes synchronously on the calling thread and applies every change staged on this
     * editor, including removals.
     */
    public void saveChanges() {

        if (editor != null) {
            editor.commit();
        }
    }

    public void setLightsColor(int lightsColor) {

        if (editor != null) {
            editor.putInt("lightsColor", lightsColor);
        }
    }

    public void setLightsOffMS(int lightsOffMS) {

        if (editor != null) {
            editor.putInt("lightsOffMS", lightsOffMS);
        }
    }

    public void setLightsOnMS(int lightsOnMS) {

        if (editor != null) {
            editor.putInt("lightsOnMS", lightsOnMS);
        }
    }

    /**
     * Unlike the setters, this commits at once, which also writes any other values staged on this
     * editor.
     */
    public void clearRegistrationId() {

        if (editor != null) {
            editor.remove("registrationId");
            saveChanges();
        }
    }

    /**
     * Only the device id is filled in; an unset id comes through as an empty string.
     */
    public DeviceIdBody getDeviceIdentity() {

        DeviceIdBody deviceIdentity = new DeviceIdBody();
        deviceIdentity.deviceId = getDeviceId();

        return deviceIdentity;
    }

    /**
     * Each value is read from committed storage, so values that are staged but not yet saved are
     * left out. A malformed additionalInfo makes the whole call fail with JSONException.
     * timeZoneOffset is -999999 when none was stored.
     */
    public DeviceRegistration getDeviceRegistration() throws JSONException {

        DeviceRegistration deviceRegistration = new DeviceRegistration();
        deviceRegistration.deviceId = getDeviceId();
        deviceRegistration.registrationId = getRegistrationId();
        deviceRegistration.userId = getUserId();
        deviceRegistration.channels = getChannels();
        deviceRegistration.additionalInfo = getAdditionalInfo();
        deviceRegistration.timeZoneOffset = getTimeZoneOffset();
        deviceRegistration.phoneNumber = getPhoneNumber();

        return deviceRegistration;
    }

    /**
     * Removes the four keys that saveUserProfile() writes and commits at once, along with anything
     * else staged.
     */
    public void clearUserInfo() {

        if (editor != null) {
            editor.remove("phoneNumber");
            editor.remove("userId");
            editor.remove("channels");
            editor.remove("additionalInfo");
            saveChanges();
        }
    }

    /**
     * Stores the pattern as JSON array text, so {0, 300, 200} becomes [0,300,200]. A null array
     * throws NullPointerException in the loop.
     */
    public void setVibrationPattern(long[] vibrationPattern) {

        if (editor != null) {
            JSONArray array = new JSONArray();
            for (long pattern : vibrationPattern) {
                array.put(pattern);
            }

            this.vibrationPattern = array.toString();
            editor.putString("vibrationPattern", this.vibrationPattern);
        }
    }

    public void setSound(int sound) {
        if (editor != null) {
            editor.putInt("sound", sound);
        }
    }

    /**
     * The sound, light and vibration getters share -1 as both the missing-key and the no-store
     * result.
     */
    public int getSound() {

        if (preferences == null) {
            return -1;
        }
        sound = preferences.getInt("sound", -1);

        return sound;
    }

    public int getLight() {

        if (preferences == null) {
            return -1;
        }
        light = preferences.getInt("light", -1);

        return light;
    }

    public int getVibration() {

        if (preferences == null) {
            return -1;
        }

        vibration = preferences.getInt("vibration", -1);

        return vibration;
    }

    /**
     * Reverses setVibrationPattern(), so [0,300,200] comes back as {0, 300, 200}. optLong turns a
     * non-numeric element into 0. Text that cannot be parsed logs an error and returns an empty
     * array. Null is returned only when preferences is null.
     */
    public long[] getVibrationPattern() {

        if (preferences == null) {
            return null;
        }

        List<Long> pattern = new ArrayList<Long>();
        vibrationPattern = preferences.getString("vibrationPattern", "[]");
        try {
            JSONArray array = new JSONArray(vibrationPattern);
            for (int i = 0; i < array.length(); i++) {
                pattern.add(array.optLong(i));
            }
        } catch (JSONException e) {
            PushUtils.logError("Failed to create JSON array for vibration pattern. Error: " + e.toString());
        }

        // Unboxes the parsed list into a primitive array of the same length.
        long[] patternPrimitives = new long[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            patternPrimitives[i] = pattern.get(i);
        }

        return patternPrimitives;
    }

    /**
     * The lights getters return -1 when the key was never stored.
     */
    public int getLightsColor() {

        if (preferences == null) {
            return -1;
        }
        lightsColor = preferences.getInt("lightsColor", -1);

        return lightsColor;
    }

    public int getLightsOnMS() {

        if (preferences == null) {
            return -1;
        }
        lightsOnMS = preferences.getInt("lightsOnMS", -1);

        return lightsOnMS;
    }

    public int getLightsOffMS() {

        if (preferences == null) {
            return -1;
        }
        lightsOffMS = preferences.getInt("lightsOffMS", -1);

        return lightsOffMS;
    }

    /**
     * Start and end hours and minutes are kept as four separate ints and are not range-checked
     * here. Each getter returns -1 for a bound that was never stored.
     */
    public void setStartQuietHour(int startQuietHour) {
        if (editor != null) {
            editor.putInt("startQuietHour", startQuietHour);
        }
    }

    public void setEndQuietHour(int endQuietHour) {
        if (editor != null) {
            editor.putInt("endQuietHour", endQuietHour);
        }
    }

    public void setStartQuietMinute(int startQuietMinute) {
        if (editor != null) {
            editor.putInt("startQuietMinute", startQuietMinute);
        }
    }

    public void setEndQuietMinute(int endQuietMinute) {
        if (editor != null) {
            editor.putInt("endQuietMinute", endQuietMinute);
        }
    }

    public int getStartQuietHour() {

        if (preferences == null) {
            return -1;
        }
        startQuietHour = preferences.getInt("startQuietHour", -1);

        return startQuietHour;
    }

    public int getEndQuietHour() {

        if (preferences == null) {
            return -1;
        }
        endQuietHour = preferences.getInt("endQuietHour", -1);

        return endQuietHour;
    }

    public int getStartQuietMinute() {

        if (preferences == null) {
            return -1;
        }
        startQuietMinute = preferences.getInt("startQuietMinute", -1);

        return startQuietMinute;
    }

    public int getEndQuietMinute() {

        if (preferences == null) {
            return -1;
        }
        endQuietMinute = preferences.getInt("endQuietMinute", -1);

        return endQuietMinute;
    }

    /**
     * Returns false until a true value has been committed.
     */
    public boolean isQuietTime() {

        if (preferences == null) {
            return false;
        }
        quietTime = preferences.getBoolean("quietTime", false);

        return quietTime;
    }

    public void setQuietTime(boolean quietTime) {
        if (editor != null) {
            editor.putBoolean("quietTime", quietTime);
        }
    }

    /**
     * Defaults to true when the key is absent. The other boolean flags in this class default to
     * false.
     */
    public boolean isCheckTimeZoneAutomatically() {

        checkTimeZoneAutomatically = preferences.getBoolean("checkTimeZoneAutomatically", true);

        return checkTimeZoneAutomatically;
    }

    /**
     * Staged by setTimeZoneChanged(); reads false until a true value has been committed.
     */
    public boolean isTimeZoneChanged() {

        timeZoneChanged = preferences.getBoolean("timeZoneChanged", false);

        return timeZoneChanged;
    }

    public void setTimeZoneChanged(boolean timeZoneChanged) {

        if (editor != null) {
            editor.putBoolean("timeZoneChanged", timeZoneChanged);
        }
    }

    /**
     * -999999 is returned both when no offset is stored and when preferences is null, so callers
     * can test for that exact value.
     */
    public int getTimeZoneOffset() {

        if (preferences == null) {
            return -999999;
        }

        timeZoneOffset = preferences.getInt("timeZoneOffset", -999999);

        return timeZoneOffset;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {

        if (editor != null) {
            editor.putInt("timeZoneOffset", timeZoneOffset);
        }
    }

    public int getSoundResourceId() {

        if (preferences == null) {
            return -1;
        }
        soundResourceId = preferences.getInt("soundResourceId", -1);

        return soundResourceId;
    }

    /**
     * Coordinates are kept as text; both getters return "0" when none was stored.
     */
    public void setLocationLatitude(String locationLatitude) {

        if (editor != null) {
            editor.putString("locationLatitude", locationLatitude);
        }
    }

    public void setLocationLongitude(String locationLongitude) {

        if (editor != null) {
            editor.putString("locationLongitude", locationLongitude);
        }
    }

    public String getLocationLatitude() {

        if (preferences == null) {
            return "0";
        }

        locationLatitude = preferences.getString("locationLatitude", "0");

        return locationLatitude;
    }

    public String getLocationLongitude() {

        if (preferences == null) {
            return "0";
        }

        locationLongitude = preferences.getString("locationLongitude", "0");

        return locationLongitude;
    }

    public void setLiveGeoRequestType(String liveGeoRequestType) {

        if (editor != null) {
            editor.putString("liveGeoRequestType", liveGeoRequestType);
        }
    }

    /**
     * Returns null only when preferences is null; a missing key gives an empty string.
     */
    public String getLiveGeoRequestType() {

        if (preferences == null) {
            return null;
        }

        liveGeoRequestType = preferences.getString("liveGeoRequestType", "");

        return liveGeoRequestType;
    }

    /**
     * Written with putLong, so values beyond int range fit; the getter returns 0 when the key is
     * absent.
     */
    public void setLocationTimeSaved(long locationTimeSaved) {

        if (editor != null) {
            editor.putLong("locationTimeSaved", locationTimeSaved);
        }
    }

    public long getLocationTimeSaved() {

        if (preferences == null) {
            return 0;
        }

        locationTimeSaved = preferences.getLong("locationTimeSaved", 0);

        return locationTimeSaved;
    }

    public void setLocationTimeSent(long locationTimeSent) {

        if (editor != null) {
            editor.putLong("locationTimeSent", locationTimeSent);
        }
    }

    public long getLocationTimeSent() {

        if (preferences == null) {
            return 0;
        }

        locationTimeSent = preferences.getLong("locationTimeSent", 0);

        return locationTimeSent;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        if (editor != null) {
            editor.putBoolean("locationEnabled", locationEnabled);
        }
    }

    public boolean isLocationEnabled() {

        locationEnabled = preferences.getBoolean("locationEnabled", false);

        return locationEnabled;
    }

    /**
     * 15 is the fallback both when preferences is null and when the key is absent.
     */
    public int getLocationSendingInterval() {

        if (preferences == null) {
            return 15;
        }

        locationSendingInterval = preferences.getInt("locationSendingInterval", 15);

        return locationSendingInterval;
    }

    public boolean isDeveloperHandleMessage() {

        if (preferences == null) {
            return false;
        }

        developerHandleMessage = preferences.getBoolean("developerHandleMessage", false);

        return developerHandleMessage;
    }

    public boolean isUsingCustomLocationService() {

        if (preferences == null) {
            return false;
        }

        usingCustomLocationService = preferences.getBoolean("usingCustomLocationService", false);

        return usingCustomLocationService;
    }

    /**
     * Parses the same way as getChannels(): bad text logs an error and gives an empty list, and
     * null is returned only when preferences is null.
     */
    public List<String> getVisitedAreaIds() {

        if (preferences == null) {
            return null;
        }

        visitedAreaIds = preferences.getString("visitedAreaIds", "[]");
        List<String> list = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(visitedAreaIds);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i).toString());
            }
        } catch (JSONException e) {
            PushUtils.logError("Failed to create JSON array of visitedAreaIds. Error: " + e.toString());
        }

        return list;
    }

    public List<String> getActiveAreaIds() {

        if (preferences == null) {
            return null;
        }

        activeAreaIds = preferences.getString("activeAreaIds", "[]");
        List<String> list = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(activeAreaIds);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i).toString());
            }
        } catch (JSONException e) {
            PushUtils.logError("Failed to create JSON array of activeAreaIds. Error: " + e.toString());
        }

        return list;
    }

    /**
     * Removes the key and commits at once, so getActiveAreaIds() then returns an empty list.
     */
    public void clearActiveAreaIds() {

        if (editor != null) {
            editor.remove("activeAreaIds");
            saveChanges();
        }
    }

    /**
     * Replaces the whole stored list with the given one as JSON text; the change is staged only.
     */
    public void setVisitedAreaIds(List<String> visitedAreaIds) {
        if(editor != null) {
            this.visitedAreaIds = new JSONArray(visitedAreaIds).toString();
            editor.putString("visitedAreaIds", this.visitedAreaIds);
        }
    }

    public void setActiveAreaIds(List<String> activeAreaIds) {
        if(editor != null) {
            this.activeAreaIds = new JSONArray(activeAreaIds).toString();
            editor.putString("activeAreaIds", this.activeAreaIds);
        }
    }

    /**
     * Adds the committed visited ids into the caller's set. The argument is changed and ends up
     * holding the union, and the set drops duplicates. For example, {a, b} plus stored [b, c]
     * stores three ids, in HashSet iteration order rather than insertion order.
     */
    public void addVisitedAreaIds(HashSet<String> currentAreaIds) {
        if(editor != null) {
            currentAreaIds.addAll(getVisitedAreaIds());
            visitedAreaIds = new JSONArray(currentAreaIds).toString();
            editor.putString("visitedAreaIds", visitedAreaIds);
        }
    }

    /**
     * Reads the committed list, removes every occurrence of each given id and stages the rest; ids
     * that are not present are ignored. The read sees only committed data, so call saveChanges()
     * between successive changes to the active list. Otherwise the next call starts again from the
     * committed list, and its staged value replaces the earlier one.
     */
    public void removeActiveAreaIds(List<String> activeAreaIdsToRemove) {
        if(editor != null) {
            List<String> activeAreaIds = getActiveAreaIds();
            activeAreaIds.removeAll(activeAreaIdsToRemove);
            this.setActiveAreaIds(activeAreaIds);
        }
    }

    /**
     * Appends without checking for duplicates, so adding the same id twice stores it twice. Like
     * removeActiveAreaIds(), it builds on the committed list, not on values that are still staged.
     */
    public void addActiveAreaId(String activeAreaId) {
        if(editor != null) {
            List<String> activeAreaIds = getActiveAreaIds();
            activeAreaIds.add(activeAreaId);
            this.activeAreaIds = new JSONArray(activeAreaIds).toString();
            editor.putString("activeAreaIds", this.activeAreaIds);
        }
    }

    public void setLiveGeoEnabled(boolean liveGeoEnabled) {
        if (editor != null) {
            editor.putBoolean("liveGeoEnabled", liveGeoEnabled);
        }
    }

    /**
     * Defaults to false when the key is absent.
     */
    public boolean isLiveGeoEnabled() {

        liveGeoEnabled = preferences.getBoolean("liveGeoEnabled", false);

        return liveGeoEnabled;
    }

    public void setIcon(int value) {
        if(editor != null) {
            editor.putInt("icon", value);
        }
    }

    public int getIcon() {

        if (preferences == null) {
            return -1;
        }
        icon = preferences.getInt("icon", -1);

        return icon;
    }

    public int getImage() {

        if (preferences == null) {
            return -1;
        }
        image = preferences.getInt("image", -1);

        return image;
    }

    public String getTickerText() {

        if (preferences == null) {
            return "";
        }
        tickerText = preferences.getString("tickerText", "");

        return tickerText;
    }

    public void setTickerText(String tickerText) {
        if(editor != null) {
            editor.putString("tickerText", tickerText);
        }
    }

    /**
     * This getter and the other view-id getters return -1 when their key was never stored.
     */
    public int getLayoutId() {

        if (preferences == null) {
            return -1;
        }
        layoutId = preferences.getInt("layoutId", -1);

        return layoutId;
    }

    public void setTitleId(int titleId) {
        if(editor != null) {
            editor.putInt("titleId", titleId);
        }
    }

    public int getTitleId() {

        if (preferences == null) {
            return -1;
        }
        titleId = preferences.getInt("titleId", -1);

        return titleId;
    }

    public int getRemoteMessageId() {

        if (preferences == null) {
            return -1;
        }
        remoteMessageId = preferences.getInt("remoteMessageId", -1);

        return remoteMessageId;
    }

    public int getDateId() {

        if (preferences == null) {
            return -1;
        }
        dateId = preferences.getInt("dateId", -1);

        return dateId;
    }

    public int getImageId() {

        if (preferences == null) {
            return -1;
        }
        imageId = preferences.getInt("imageId", -1);

        return imageId;
    }
}
