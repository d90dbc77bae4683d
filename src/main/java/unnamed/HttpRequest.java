package unnamed;

import android.content.Context;
import android.os.Handler;

import comm.creditswitch.JSONParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * A request to the Brarotro Push service, with a JSON body or none. The method is 1 for GET, 2 for
 * POST (the default with a body) and 3 for PUT. The api.host setting is applied to the URL.
 */
public class HttpRequest {

	private static final String[] METHODS = { "", "GET", "POST", "PUT" };

	private final String url;
	private final JSONObject body;
	private final int method;
	private String response;

	public HttpRequest(String url, JSONObject body, int method) {
		this.url = url;
		this.body = body;
		this.method = method;
	}

	public HttpRequest(String url, JSONObject body) {
		this(url, body, 2);
	}

	public HttpRequest(String url, int method) {
		this(url, null, method);
	}

	/**
	 * The body of the service's answer, once the listener is told of it.
	 */
	public String getResponse() {
		return response;
	}

	/**
	 * Sends the request off the UI thread and tells the listener on the main thread: onSuccess
	 * for a 2xx answer, otherwise onFailure with the HTTP status, or with 2 when the service could
	 * not be reached.
	 */
	public void execute(Context context, final ResponseListener listener) {
		final Handler mainHandler = new Handler(context.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final int status = send();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (status >= 200 && status < 300) {
							listener.onSuccess();
						} else {
							listener.onFailure(status == -1 ? 2 : status);
						}
					}
				});
			}
		}, "HttpRequest").start();
	}

	/**
	 * Returns the HTTP status, or -1 when there was no answer.
	 */
	private int send() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					JSONParser.applyApiHost(url)).openConnection();
			connection.setRequestMethod(METHODS[method]);
			connection.setRequestProperty("Accept", "application/json");
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			response = JSONParser.readReply(connection);
			PushUtils.logVerbose(METHODS[method] + " " + url + ": " + status);
			return status;
		} catch (IOException e) {
			PushUtils.logError("Request to " + url + " failed: " + e);
			return -1;
		}
	}
}
