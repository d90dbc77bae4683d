/*
 * Stand-in for the Brarotro Push API (https://pushapi.brarotro.com/2/...): not the real service.
 * StubServer mounts it on "/2/". State lives in memory: device registrations (with channels,
 * time zone and the rest of the device's information), messages sent and opened, locations and
 * the application's geo areas. It answers each URL the push library sends, in the JSON shape the
 * library reads; an unknown device or message gets 404, a body without its keys 400.
 *
 *   POST /2/mobile/registration                              {deviceID, phoneRegistrationID, ...}
 *   PUT  /2/mobile/registration/{deviceID}/deviceInformation {timeZoneOffset, phoneRegistrationID, ...}
 *   GET  /2/mobile/registration/{deviceID}/channels          -> {"channels": [...]}
 *   POST /2/mobile/channels/register?removePrevious=true|false {deviceID, channels}
 *   POST /2/mobile/message/opened                            {deviceID, messageID}
 *   PUT  /2/mobile/registration/{deviceID}/location          {latitude, longitude, time}
 *   GET  /2/mobile/registration/{deviceID}/areas             -> {"areas": [...]}
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushApi implements HttpHandler {

	private static final Pattern DEVICE_PATH = Pattern.compile("/2/mobile/registration/([^/]+)/(\\w+)");

	/** deviceID -> the registration as posted, updated by deviceInformation. */
	private final Map<String, JSONObject> registrations = new HashMap<>();
	private final Map<String, Set<String>> channels = new HashMap<>();
	private final Map<String, JSONObject> locations = new HashMap<>();
	/** messageID -> deviceID of each message sent. */
	private final Map<String, String> messages = new HashMap<>();
	private final List<String> opened = new ArrayList<>();
	private final List<JSONObject> areas = new ArrayList<>();
	private boolean locationEnabled;
	private boolean liveGeoEnabled;
	private int messageCount;

	public PushApi() {
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status;
		JSONObject answer = new JSONObject();
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getQuery();
			JSONObject body = readBody(exchange.getRequestBody());
			Matcher device = DEVICE_PATH.matcher(path);
			synchronized (this) {
				if (method.equals("POST") && path.equals("/2/mobile/registration")) {
					status = register(body, answer);
				} else if (method.equals("POST") && path.equals("/2/mobile/channels/register")) {
					status = registerChannels(body, "removePrevious=true".equals(query));
				} else if (method.equals("POST") && path.equals("/2/mobile/message/opened")) {
					status = messageOpened(body);
				} else if (device.matches() && registrations.containsKey(device.group(1))) {
					status = deviceRequest(method, device.group(1), device.group(2), body, answer);
				} else {
					status = 404;
				}
			}
		} catch (JSONException e) {
			status = 400;
		}
		byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static JSONObject readBody(InputStream in) throws IOException, JSONException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		String text = bytes.toString(StandardCharsets.UTF_8);
		return text.isEmpty() ? new JSONObject() : new JSONObject(text);
	}

	/** A new registration, or a device registering again, replaces what was held. */
	private int register(JSONObject body, JSONObject answer) throws JSONException {
		String deviceId = body.optString("deviceID");
		if (deviceId.isEmpty() || body.optString("phoneRegistrationID").isEmpty()) {
			return 400;
		}
		registrations.put(deviceId, body);
		Set<String> held = new LinkedHashSet<>();
		JSONArray list = body.optJSONArray("channels");
		for (int i = 0; list != null && i < list.length(); i++) {
			held.add(list.getString(i));
		}
		channels.put(deviceId, held);
		answer.put("deviceID", deviceId);
		answer.put("locationEnabled", locationEnabled);
		answer.put("liveGeoEnabled", liveGeoEnabled);
		return 200;
	}

	private int registerChannels(JSONObject body, boolean removePrevious) throws JSONException {
		Set<String> held = channels.get(body.optString("deviceID"));
		JSONArray list = body.optJSONArray("channels");
		if (held == null) {
			return 404;
		}
		if (list == null) {
			return 400;
		}
		if (removePrevious) {
			held.clear();
		}
		for (int i = 0; i < list.length(); i++) {
			held.add(list.getString(i));
		}
		return 200;
	}

	private int messageOpened(JSONObject body) {
		String messageId = body.optString("messageID");
		String deviceId = messages.get(messageId);
		if (deviceId == null || !deviceId.equals(body.optString("deviceID"))) {
			return 404;
		}
		opened.add(messageId);
		return 200;
	}

	private int deviceRequest(String method, String deviceId, String what, JSONObject body, JSONObject answer)
			throws JSONException {
		if (method.equals("PUT") && what.equals("deviceInformation")) {
			JSONObject registration = registrations.get(deviceId);
			for (Iterator<String> keys = body.keys(); keys.hasNext();) {
				String key = keys.next();
				registration.put(key, body.get(key));
			}
			return 200;
		} else if (method.equals("GET") && what.equals("channels")) {
			answer.put("channels", new JSONArray(channels.get(deviceId)));
			return 200;
		} else if (method.equals("PUT") && what.equals("location")) {
			if (!body.has("latitude") || !body.has("longitude")) {
				return 400;
			}
			locations.put(deviceId, body);
			return 200;
		} else if (method.equals("GET") && what.equals("areas")) {
			JSONArray live = new JSONArray();
			for (JSONObject area : areas) {
				if (area.getLong("expirationTime") > System.currentTimeMillis()) {
					live.put(area);
				}
			}
			answer.put("areas", live);
			return 200;
		}
		return 404;
	}

	// What the portal of the push service sets and sends.

	/** Whether registrations from now on enable location and live geo. */
	public synchronized void setLocationEnabled(boolean location, boolean liveGeo) {
		locationEnabled = location;
		liveGeoEnabled = liveGeo;
	}

	/** Adds a geo area of the application: a circle around a point until its expiration time. */
	public synchronized void addArea(String id, double latitude, double longitude, double radius,
			long expirationTime, int conversionType) {
		try {
			areas.add(new JSONObject().put("id", id).put("latitude", latitude).put("longitude", longitude)
					.put("radius", radius).put("expirationTime", expirationTime)
					.put("conversionType", conversionType));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Sends a message to a registered device: returns the data the push service hands to Google
	 * Cloud Messaging for the device's registration id ("messageId", and "message", the JSON
	 * {"mimeType", "data": {title, message, ...}}).
	 */
	public synchronized Map<String, String> sendMessage(String deviceId, String mimeType, JSONObject data) {
		if (!registrations.containsKey(deviceId)) {
			throw new IllegalArgumentException("unknown device " + deviceId);
		}
		String messageId = "M" + (++messageCount);
		messages.put(messageId, deviceId);
		Map<String, String> gcmData = new HashMap<>();
		gcmData.put("messageId", messageId);
		try {
			gcmData.put("message", new JSONObject().put("mimeType", mimeType).put("data", data).toString());
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return gcmData;
	}

	// Inspection.

	/** The registration held for a device (with its latest device information), or null. */
	public synchronized JSONObject registration(String deviceId) {
		JSONObject registration = registrations.get(deviceId);
		try {
			return registration == null ? null : new JSONObject(registration.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public synchronized List<String> channels(String deviceId) {
		Set<String> held = channels.get(deviceId);
		return held == null ? null : new ArrayList<>(held);
	}

	public synchronized List<String> openedMessages() {
		return new ArrayList<>(opened);
	}

	/** The last location a device sent, or null. */
	public synchronized JSONObject location(String deviceId) {
		return locations.get(deviceId);
	}
}
