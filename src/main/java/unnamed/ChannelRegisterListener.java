package unnamed;

/**
 * Told how a PushManager.registerChannels request ended.
 */
public interface ChannelRegisterListener {

	void onSuccess();

	/**
	 * 2 when the service could not be reached, 12 when it refused, or PushManager's 512 (not
	 * initialized), 4 (not registered), 1 (no network).
	 */
	void onFailure(int errorCode);
}
