package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * 
 * A class used for setting Notification preferences and layout.
 */
public class NotificationSettings {

	private Context context;
	/**
	 * Every setter below writes through this store and calls saveChanges, so each call is
	 * persisted at once.
	 */
	private PushPreferences preferences;

	/**
	 * Create a NotificationSettings object using the provided context.
	 * 
	 * @param context
	 */
	public NotificationSettings(Context context) {
		this.context = context;
		this.preferences = new PushPreferences(context);
	}

	/**
	 * Get the notification icon resource id.
	 * 
	 * @return int resource id
	 */
	public int getIcon() {
		return preferences.getIcon();
	}

	/**
	 * Set notification icon using the provided icon resource id.
	 * 
	 * @param icon
	 *            The icon resource id.
	 */
	public void setIcon(int icon) {
		preferences.setIcon(icon);
		preferences.saveChanges();
	}

	/**
	 * Sets the led on and off durations.
	 * 
	 * @param lightOnDurationSpecified
	 * @param lightOffDurationSpecified
	 */
	public void setLightTimes(int lightOnDurationSpecified,
			int lightOffDurationSpecified) {
		preferences.setLightsOnMS(lightOnDurationSpecified);
		preferences.setLightsOffMS(lightOffDurationSpecified);
		preferences.saveChanges();
	}

	/**
	 * Sets the quiet hours interval and turns quiet hours on. Hours are in 24 hour format, minutes
	 * in the 0 to 59 interval.
	 * 
	 * @param startHh
	 * @param startMm
	 * @param endHh
	 * @param endMm
	 */
	public void setQuietHours(int startHh, int startMm, int endHh, int endMm) {
		// All four values are range-checked before anything is stored, so an invalid call leaves
		// the previous interval intact. A start later than the end is allowed; isQuietHours treats
		// it as an interval crossing midnight.
		if (startHh < 0 || startHh >= 24 || endHh < 0 || endHh >= 24
				|| startMm < 0 || startMm >= 60 || endMm < 0 || endMm >= 60) {
			throw new IllegalArgumentException(
					"Invalid date parameters entered. Please enter hours in 24 hour time format, and minutes in 0 to 59 interval.");
		}

		preferences.setStartQuietHour(startHh);
		preferences.setStartQuietMinute(startMm);
		preferences.setEndQuietHour(endHh);
		preferences.setEndQuietMinute(endMm);
		// The interval applies from now on: isQuietHours reads it only while this flag is set.
		preferences.setQuietTime(true);
		preferences.saveChanges();
	}

	/**
	 * Set ticker text for the notification.
	 * 
	 * @param ticker
	 *            The string to set as ticker.
	 */
	public void setTicker(String ticker) {
		preferences.setTickerText(ticker);
		preferences.saveChanges();
	}

	/**
	 * Enables sound for the notification.
	 * 
	 * @param enable
	 */
	public void setSoundEnabled(boolean enable) {
		preferences.setSound(enable ? 1 : 0);
		preferences.saveChanges();
	}

	/**
	 * Sets a custom vibration pattern for the notification.
	 * 
	 * @param pattern
	 *            the vibration pattern.
	 */
	public void setVibratePattern(long[] pattern) {
		preferences.setVibrationPattern(pattern);
		preferences.saveChanges();
	}

	/**
	 * Sets a custom layout view for the notification.
	 * 
	 * @param res
	 */
	public void setLayoutId(int res) {
		preferences.setVibration(res);
		preferences.saveChanges();
	}

	/**
	 * check if icon is set
	 * 
	 * @return
	 */
	public boolean hasIcon() {
		// -1 means "not set". Every has... check below uses the same rule.
		return preferences.getIcon() != -1;
	}

	public String getTicker() {
		return preferences.getTickerText();
	}

	/**
	 * Sets a custom view id for the title.
	 * 
	 * @param id
	 */
	public void setTitleViewId(int id) {
		preferences.setTitleId(id);
		preferences.saveChanges();
	}

	public int getLayoutId() {
		return preferences.getLayoutId();
	}

	public boolean hasLayout() {
		return preferences.getLayoutId() != -1;
	}

	public int getTitleViewId() {
		return preferences.getTitleId();
	}

	public boolean hasTitleView() {
		return preferences.getTitleId() != -1;
	}

	public String getTitle() {
		String app = preferences.getApplicationName();
		// When no name is stored (null or empty), the name comes from PushUtils.getAppName.
		if (TextUtils.isEmpty(app)) {
			app = PushUtils.getAppName(context);
		}
		return app;
	}

	public int getMessageViewId() {
		return preferences.getRemoteMessageId();
	}

	public boolean hasMessageView() {
		return preferences.getRemoteMessageId() != -1;
	}

	public int getIconViewId() {
		return preferences.getImageId();
	}

	public boolean hasIconView() {
		return preferences.getImageId() != -1;
	}

	public int getIconResId() {
		return preferences.getImage();
	}

	public int getTimeViewId() {
		return preferences.getDateId();
	}

	public boolean hasTimeView() {
		return preferences.getDateId() != -1;
	}

	public int getSoundMode() {
		return preferences.getSound();
	}

	public int getSoundResId() {
		return preferences.getSoundResourceId();
	}

	public int getVibrateMode() {
		return preferences.getVibration();
	}

	public long[] getVibratePattern() {
		return preferences.getVibrationPattern();
	}

	public int getLedMode() {
		return preferences.getLight();
	}

	public int getLedColor() {
		return preferences.getLightsColor();
	}

	public int getLedOnMs() {
		return preferences.getLightsOnMS();
	}

	public int getLedOffMs() {
		return preferences.getLightsOffMS();
	}

	/**
	 * Quiet hours apply only while the quiet-time flag is set. Start and end are placed on today's
	 * date, and their seconds and milliseconds stay at the current time.
	 */
	public boolean isQuietHours() {
		if (preferences.isQuietTime()) {
			int fromHour = preferences.getStartQuietHour();
			int fromMinute = preferences.getStartQuietMinute();
			int toHour = preferences.getEndQuietHour();
			int toMinute = preferences.getEndQuietMinute();
			Calendar start = Calendar.getInstance();
			start.set(Calendar.HOUR_OF_DAY, fromHour);
			start.set(Calendar.MINUTE, fromMinute);

			Calendar end = Calendar.getInstance();
			end.set(Calendar.HOUR_OF_DAY, toHour);
			end.set(Calendar.MINUTE, toMinute);

			Calendar now = Calendar.getInstance();
			// Example: window 22:00 to 07:00, now 03:00. Today's 22:00 is after now and 07:00 is
			// before it, so the start moves to yesterday 22:00. Now 03:00 then lies inside the
			// window.
			if (start.after(now)) {
				if (end.before(start)) {
					start.add(Calendar.DAY_OF_YEAR, -1);
				}
			}
			// Example: window 22:00 to 07:00, now 23:00. The start stays today, and the end moves
			// to tomorrow 07:00.
			if (end.before(start)) {
				end.add(Calendar.DAY_OF_YEAR, 1);
			}
			// Both bounds are exclusive.
			return (now.after(start) && now.before(end));
		}
		return false;
	}
}
