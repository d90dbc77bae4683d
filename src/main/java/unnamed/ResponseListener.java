package unnamed;

/**
 * Told on the main thread how an HttpRequest ended.
 */
public interface ResponseListener {

	void onSuccess();

	/**
	 * @param errorCode
	 *            2 when the Brarotro Push service could not be reached, otherwise the HTTP status
	 *            it answered with.
	 */
	void onFailure(int errorCode);
}
