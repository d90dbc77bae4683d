package comm.creditswitch;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts form fields to the server and reads its JSON reply.
 */
public class JSONParser {

	/**
	 * The system property api.host (such as http://127.0.0.1:8099) replaces the scheme, host and
	 * port of a URL, keeping its path and query; unset, the URL stands as it is.
	 */
	public static String applyApiHost(String url) {
		String host = System.getProperty("api.host");
		if (host == null || host.length() == 0) {
			return url;
		}
		try {
			return host + new URL(url).getFile();
		} catch (MalformedURLException e) {
			return url;
		}
	}

	/**
	 * The body of the connection's answer as UTF-8 text, an error answer's body included; the
	 * connection is closed after it.
	 */
	public static String readReply(HttpURLConnection connection) throws IOException {
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
				: connection.getErrorStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; in != null && (n = in.read(buffer)) > 0;) {
			reply.write(buffer, 0, n);
		}
		connection.disconnect();
		return reply.toString("UTF-8");
	}

	/**
	 * Sends the fields in order, repeated names included, and returns the reply's JSON object, or
	 * an empty one when the server can't be reached or its reply is no JSON object, so that the
	 * tasks reading its keys take their error path.
	 */
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(applyApiHost(url)).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			return new JSONObject(readReply(connection));
		} catch (IOException e) {
			Log.e("JSON Parser", "Error reaching " + url + ": " + e);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e);
		}
		return new JSONObject();
	}
}
