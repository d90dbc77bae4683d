/*
 * Builds and posts one status-bar notification for a received push message. It merges the
 * message's title, text and sound, vibrate and light flags with the app's stored notification
 * settings. show() runs the steps in a fixed order: icon, ticker and timestamp first, then a tap
 * intent, then either a custom RemoteViews layout or the standard title and text, then alerts
 * unless quiet hours are on, and finally posting. Every step writes into the single Notification
 * held in a field, so one builder carries the state of one notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.brarotro.push.PushNotification;
import com.brarotro.push.lib.InternalReceiver;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

/**
 * Creates notification content. Content can be created manually if Notifier
 * wishes so, or a given layout can be used.
 * 
 * 
 */
class NotificationBuilder {

	NotificationSettings settings;
	PushNotification pushNotification;
	Context context;
	/**
	 * Mutated in place by each apply step and handed to the manager at the end of show().
	 */
	Notification notification;
	NotificationManager notificationManager;

	public NotificationBuilder(Context context, PushNotification pushNotification) {
		this.context = context;
		this.pushNotification = pushNotification;
		this.settings = new NotificationSettings(context);
		this.notification = new Notification();
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Apply notification properties from a given custom layout.
	 * 
	 * @param pending
	 */
	private void applyCustomLayout(PendingIntent pending) {
		RemoteViews remoteView = new RemoteViews(context.getPackageName(),
				settings.getLayoutId());
		if (settings.hasIconView()) {
			remoteView.setImageViewResource(settings.getIconViewId(),
					settings.getIconResId());
		}
		if (settings.hasTitleView()) {
			// An empty or missing push title falls back to the settings title, which is the stored
			// app name or else the app's label.
			if (!TextUtils.isEmpty(pushNotification.title))
				remoteView.setTextViewText(settings.getTitleViewId(),
						pushNotification.title);
			else {
				remoteView.setTextViewText(settings.getTitleViewId(),
						settings.getTitle());
			}
		}
		if (settings.hasMessageView()) {
			remoteView.setTextViewText(settings.getMessageViewId(),
					pushNotification.message);
		}
		if (settings.hasTimeView()) {
			// Formats the timestamp set in applyBaseProperties, which show() runs first; before
			// that, when is still 0. For example, a when at 14:05 local time shows as 14:05.
			String timeString = new SimpleDateFormat("HH:mm", Locale.getDefault())
					.format(new Date(notification.when));
			remoteView.setTextViewText(settings.getTimeViewId(), timeString);
		}
		notification.contentView = remoteView;
		notification.contentIntent = pending;
	}

	/**
	 * Apply base notification properties.
	 */
	private void applyBaseProperties() {
		if (settings.hasIcon())
			notification.icon = settings.getIcon();
		else {
			// With no stored icon (stored value -1) the platform email icon is used, so the
			// notification always has a small icon.
			notification.icon = android.R.drawable.ic_dialog_email;
		}
		// Ticker precedence is the stored ticker, then the push title, then the push message.
		if (!TextUtils.isEmpty(settings.getTicker())) {
			notification.tickerText = settings.getTicker();
		} else {
			if (!TextUtils.isEmpty(pushNotification.title)) {
				notification.tickerText = pushNotification.title;
			} else {
				notification.tickerText = pushNotification.message;
			}
		}
		notification.when = System.currentTimeMillis();
	}

	/**
	 * Create default notification content.
	 * 
	 * @param pending
	 */
	private void applyDefaultContent(PendingIntent pending) {

		if (TextUtils.isEmpty(pushNotification.title)) {
			setLatestEventInfo(settings.getTitle(),
					pushNotification.message, pending);
		} else {
			setLatestEventInfo(pushNotification.title,
					pushNotification.message, pending);
		}

	}

	/**
	 * What Notification.setLatestEventInfo did until Android 6 removed it: title, text and the
	 * content intent of the standard layout.
	 */
	private void setLatestEventInfo(CharSequence title, CharSequence text, PendingIntent pending) {
		// Title and text go into the extras, which the standard template renders.
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		notification.contentIntent = pending;
	}

	/**
	 * Create a PendingIntent which has the Push SDK NOTIFICATION_OPENED intent
	 * packed inside. On receiving the PendingIntent, the internal SDK intent
	 * reformats the intent to a "NOTIFICATION_OPENED" intent and redirects it
	 * (Notifier can deal with it like he does with any other intent)
	 * 
	 * @return
	 */
	private PendingIntent createContentIntent() {
		// The random UUID makes each intent unequal under Intent.filterEquals. Without it,
		// getBroadcast with the shared request code 0 could return an earlier PendingIntent that
		// carries another notification's extras.
		Intent internalIntent = new Intent("com.push.NOTIFICATION_OPENED"
				+ UUID.randomUUID().toString());
		// The explicit class sends the tap only to the internal receiver, and the push is attached
		// under the same key getNotificationFromIntent reads.
		internalIntent.setClass(context, InternalReceiver.class);
		internalIntent.putExtra("com.brarotro.push", pushNotification);

		return PendingIntent.getBroadcast(context, 0, internalIntent, 0);

	}

	/**
	 * Apply sound notification property.
	 */
	private void applySound() {
		// Mode -1 defers to the push's own sound flag, 1 forces sound on, and any other value
		// leaves it off; for example, mode 0 with sound=true plays nothing.
		if (((settings.getSoundMode() == -1) && pushNotification.sound)
				|| settings.getSoundMode() == 1) {
			// A stored raw resource id becomes an android.resource URI, while -1 falls back to the
			// system default sound.
			if (settings.getSoundResId() != -1) {
				notification.sound = Uri.parse("android.resource://"
						+ context.getPackageName() + "/"
						+ settings.getSoundResId());
			} else {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
		}
	}

	/**
	 * Apply vibration notification property.
	 */
	private void applyVibration() {
		// Same mode rule as sound: -1 follows the push's vibrate flag and 1 forces it on.
		if (((settings.getVibrateMode() == -1) && pushNotification.vibrate)
				|| settings.getVibrateMode() == 1) {
			// Without the VIBRATE permission only an error is logged, and the notification still
			// posts without vibration.
			if (PushUtils.hasPermission("android.permission.VIBRATE", context)) {
				// An empty pattern means none was stored, so the device default vibration is used.
				if (settings.getVibratePattern().length != 0) {
					notification.vibrate = settings.getVibratePattern();
				} else {
					notification.defaults |= Notification.DEFAULT_VIBRATE;
				}
			} else {
				PushUtils
						.logError("Please add the following required permission "
								+ "to the AndroidManifest.xml: "
								+ "android.permission.VIBRATE");
			}
		}
	}

	/**
	 * Apply Notification light properties.
	 */
	private void applyLights() {

		if ((settings.getLedMode() == -1 && pushNotification.light)
				|| (settings.getLedMode() == 1)) {

			if (settings.getLedColor() != -1) {
				notification.ledARGB = settings.getLedColor();
			} else {
				notification.defaults |= Notification.DEFAULT_LIGHTS;
			}
			// On and off durations are applied only as a pair; if either is -1, the default timing
			// stays.
			if ((settings.getLedOnMs() != -1)
					&& (settings.getLedOffMs() != -1)) {
				notification.ledOnMS = settings.getLedOnMs();
				notification.ledOffMS = settings.getLedOffMs();
			}

			// Set whenever lights are enabled, with either a custom color or the default.
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		}
	}

	/**
	 * Show the notification.
	 */
	void show() {
		applyBaseProperties();
		PendingIntent pi = createContentIntent();
		if (settings.hasLayout()) {
			applyCustomLayout(pi);
		} else {
			applyDefaultContent(pi);
		}
		// During quiet hours the notification still posts, just without sound, vibration or
		// lights.
		if (!settings.isQuietHours()) {
			applySound();
			applyVibration();
			applyLights();
		}
		// Tapping the notification dismisses it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Posting again with the same id replaces the earlier notification.
		notificationManager.notify(pushNotification.notificationId, notification);
	}
}
