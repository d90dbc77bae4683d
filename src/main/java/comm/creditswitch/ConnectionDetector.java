package comm.creditswitch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the platform's connectivity before a screen sends a request.
 */
public class ConnectionDetector {

	private final Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	private NetworkInfo activeNetwork() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public boolean isConnected() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	public boolean hasInternetConnection() {
		return isConnected();
	}

	public boolean isConnectingToInternet() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnectedOrConnecting();
	}
}
