package unnamed;

/**
 * Told of the channels the mobile user is registered to (PushManager.obtainChannels).
 */
public interface ChannelListener {

	void onSuccess(String[] channels);

	/**
	 * 2 when the service could not be reached, 12 when it refused, or PushManager's 512 (not
	 * initialized), 4 (not registered), 1 (no network).
	 */
	void onFailure(int errorCode);
}
