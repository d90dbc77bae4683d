package com.brarotro.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarotro.push.lib.BrarotroPushNotification;

/**
 * A received push message, as the library hands it to AbstractPushReceiver in an intent's
 * "com.brarotro.push" extra.
 */
public class PushNotification extends BrarotroPushNotification implements Parcelable {

	public static final Parcelable.Creator<PushNotification> CREATOR = new Parcelable.Creator<PushNotification>() {
		@Override
		public PushNotification createFromParcel(Parcel in) {
			PushNotification notification = new PushNotification();
			notification.messageId = in.readString();
			notification.notificationId = in.readInt();
			notification.mimeType = in.readString();
			notification.message = in.readString();
			notification.title = in.readString();
			notification.url = in.readString();
			notification.sound = in.readInt() != 0;
			notification.vibrate = in.readInt() != 0;
			notification.light = in.readInt() != 0;
			notification.additionalInfo = in.readString();
			notification.mediaData = in.readString();
			return notification;
		}

		@Override
		public PushNotification[] newArray(int size) {
			return new PushNotification[size];
		}
	};

	/** The message id. */
	public String getMessageId() {
		return messageId;
	}

	/** The title. */
	public String getTitle() {
		return title;
	}

	/** The message text. */
	public String getMessage() {
		return message;
	}

	/** The URL sent with the message. */
	public String getUrl() {
		return url;
	}

	/** The additional info, such as "p=3:..." naming a push page. */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/** The media content, a full HTML document. */
	public String getMediaData() {
		return mediaData;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(messageId);
		out.writeInt(notificationId);
		out.writeString(mimeType);
		out.writeString(message);
		out.writeString(title);
		out.writeString(url);
		out.writeInt(sound ? 1 : 0);
		out.writeInt(vibrate ? 1 : 0);
		out.writeInt(light ? 1 : 0);
		out.writeString(additionalInfo);
		out.writeString(mediaData);
	}
}
