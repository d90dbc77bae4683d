package com.brarotro.push.lib;

/**
 * A push message as NotificationHelper reads it from the service's JSON: its id, the id of the
 * notification that shows it, its MIME type and the fields of its "data".
 */
public class BrarotroPushNotification {

	public String messageId;
	public int notificationId;
	public String mimeType;
	public String message;
	public String title;
	public String url;
	public boolean sound;
	public boolean vibrate;
	public boolean light;
	public String additionalInfo;
	public String mediaData;
}
