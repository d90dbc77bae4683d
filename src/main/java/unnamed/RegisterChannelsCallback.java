/*
 * Reports the result of a channel registration request to an optional listener. Failure code 2
 * passes through and every other code becomes 12.
 */
package unnamed;

class RegisterChannelsCallback implements ResponseListener {

	final PushManager manager;
	private final ChannelRegisterListener listener;

	RegisterChannelsCallback(PushManager pushManager,
			ChannelRegisterListener callback) {
		manager = pushManager;
		listener = callback;
	}

	@Override
	public void onSuccess() {

		PushUtils.logDebug("User is registered to the new list of channels.");
		// The listener may be null, since registerChannels accepts a null listener.
		if (listener != null) {
			listener.onSuccess();
		}
	}

	@Override
	public void onFailure(int errorCode) {
		PushUtils.logError("Registration to channels failed.");
		if (listener != null) {
			switch (errorCode) {
			case 2:
				listener.onFailure(2);
				break;
			default:
				listener.onFailure(12);
				break;
			}
		}
	}
}
