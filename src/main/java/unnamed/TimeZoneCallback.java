/*
 * Completes the time-zone offset upload started by PushManager: on success it stores the offset
 * and clears the changed flag.
 */
package unnamed;

class TimeZoneCallback implements ResponseListener {

	final PushManager pushManager;
	private final int offset;

	TimeZoneCallback(PushManager manager, int offsetValue) {
		pushManager = manager;
		offset = offsetValue;
	}

	@Override
	public void onSuccess() {
		PushUtils.logDebug("Saved time zone offset: " + offset);
		pushManager.settings.setTimeZoneOffset(offset);
		pushManager.settings.setTimeZoneChanged(false);
		pushManager.settings.saveChanges();
	}

	@Override
	public void onFailure(int errorCode) {
		// Nothing is stored on failure, so the saved offset stays old and a later initialize can
		// send it again.
		PushUtils
				.logError("Saving new time zone on Brarotro Push service failed.");
	}

}
