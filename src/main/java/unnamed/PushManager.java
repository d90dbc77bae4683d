package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarotro.push.lib.BrarotroPushReceiver;
import com.brarotro.push.lib.BrarotroPushService;
import com.brarotro.push.lib.InternalReceiver;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 
 * The main interface for the library.
 */
public class PushManager {

	private static final String TAG = PushApiUrls.messageOpenedUrl;
	PushPreferences settings;
	/**
	 * Held weakly so this manager does not keep the context alive. contextRef.get() and
	 * getContext() may return null once the context is collected.
	 */
	private WeakReference<Context> contextRef;

	/**
	 * This flag is static, so it affects every instance. Even when it is true, permissions are
	 * checked only while checkPlayServices returns true.
	 */
	public static boolean checkPermissionsOnInit = true;

	/**
	 * Create the PushManager instance using the provided context.
	 * 
	 * @param context
	 */
	public PushManager(Context context) {
		this.contextRef = new WeakReference<Context>(context);
		this.settings = new PushPreferences(context);
	}

	/**
	 * The offset is stored locally only in TimeZoneCallback.onSuccess. A failed request leaves the
	 * saved offset unchanged, so the next initialize detects the change again and resends it.
	 */
	private void saveTimeZoneOffset(int offset) {
		PushUtils.logDebug("Saving time zone offset (" + offset
				+ " minutes) on the Brarotro Push service.");
		RegistrationInfo registrationInfo = new RegistrationInfo();
		registrationInfo.timeZoneOffset = offset;
		HttpRequest httpRequest = new HttpRequest(
				String.format("https://pushapi.brarotro.com/2/mobile/registration/%s/deviceInformation",
						settings.getDeviceId()), registrationInfo.toJson(),
				3);

		httpRequest.execute(contextRef.get(),
				new TimeZoneCallback(this, offset));
	}

	/**
	 * Without a network this only logs. No error broadcast or retry follows.
	 */
	private void refreshRegistration() {
		if (!PushUtils.isNetworkAvailable(getContext())) {
			PushUtils
					.logError("Internet connection is not available, unable to refresh registration on GCM.");
			return;
		} else {
			Intent intent = new Intent();
			intent.setAction("com.push.REFRESH_REGISTRATION");

			BrarotroPushService.start(
					contextRef.get(), intent);
		}

	}

	/**
	 * Get the context associated with this PushManager's instance.
	 * 
	 * @return The context.
	 */
	public Context getContext() {
		return contextRef.get();
	}

	/**
	 * Initialise the library. Requires a sender ID, application ID and
	 * application secret. Call this, then {@see register()} after adding a
	 * receiver.
	 * 
	 * @param senderId
	 *            Google Cloud Messaging sender ID.
	 * @param applicationId
	 *            The application ID set on the Brarotro Push portal.
	 * @param applicationSecret
	 *            The application secret from the Brarotro Push portal.
	 * 
	 * @throws IllegalArgumentException
	 *             if one of the parameters is null or an empty string.
	 */
	public void initialize(String senderId, String applicationId,
			String applicationSecret) {
		if (TextUtils.isEmpty(senderId) || TextUtils.isEmpty(applicationId)
				|| TextUtils.isEmpty(applicationSecret)) {
			throw new IllegalArgumentException(
					"Sender ID, application ID and application secret "
							+ "cannot be an empty string or null.");
		}

		settings.setSenderId(senderId);
		settings.setApplicationId(applicationId);
		settings.setApplicationSecret(applicationSecret);

		// The device ID is generated only once and then reused. The request URLs that need a
		// device are built from it.
		if (TextUtils.isEmpty(settings.getDeviceId())) {
			String genDeviceId = PushUtils.generateMessageId();
			settings.setDeviceId(genDeviceId);
			PushUtils.logDebug("device ID: " + genDeviceId);
		}

		// update registration if necessary
		if (isRegistered()) {
			// A changed app version makes the stored GCM registration stale, so it is refreshed
			// through the service.
			if (isAppVersionChanged()) {
				PushUtils.logDebug("Refreshing expired GCM registration");
				refreshRegistration();
			}

			// Location alarms are re-ensured on every initialize for a registered user with
			// location enabled.
			if (settings.isLocationEnabled()) {
				LocationAlarmScheduler.getInstance(getContext())
						.ensureLocationAlarms(settings);
			}
		}

		// With automatic checking, the device's current offset decides whether the offset changed.
		// Otherwise the stored changed flag decides. Example: saved 60, device now at 120 minutes;
		// the change is detected and 120 is used.
		int savedOffset = settings.getTimeZoneOffset();
		int realOffset = savedOffset;
		boolean isOffsetChanged = settings.isTimeZoneChanged();
		if (settings.isCheckTimeZoneAutomatically()) {
			realOffset = PushUtils.getTimeZoneOffsetMinutes(getContext());
			isOffsetChanged = savedOffset != realOffset;
		}
		// For a registered user, the new offset is sent to the server and stored when the server
		// accepts it. An unregistered user only stores it locally.
		if (isOffsetChanged && isRegistered()) {
			saveTimeZoneOffset(realOffset);
		} else if (isOffsetChanged) {
			settings.setTimeZoneOffset(realOffset);
			settings.setTimeZoneChanged(false);
		}

		if (TextUtils.isEmpty(settings.getPackageName())) {
			settings.setPackageName(getContext().getPackageName());
		}

		// Every setting changed above is persisted in this single call.
		settings.saveChanges();
	}

	/**
	 * Register user to newly provided list of channels. This list can contain
	 * existing channels. Result will be sent to the given listener.
	 * 
	 * @param channels
	 *            New list of channels.
	 * @param removePrevious
	 *            If true, previous channels will be removed, and the provided
	 *            list of channels will be the only ones the mobile user is
	 *            registered to. If false, provided channels will be added to
	 *            the existing list of channels the mobile user is registered
	 *            to.
	 * @param mListener
	 *            A callback function to react to this request. Can be null.
	 * @throws IllegalArgumentException
	 *             if channels is null.
	 */
	public void registerChannels(List<String> channels,
			boolean removePrevious, ChannelRegisterListener mListener) {
		// Checks run in a fixed order: initialized, registered, network, then channels. Failures
		// in the first three are reported to the listener as 512, 4 and 1. A null channel list
		// throws only once those three pass.
		if (checkPermissionsOnInit) {
			if (checkPlayServices()) {
				checkPermissions();
			}
		}
		if (!isInitialized()) {
			PushUtils
					.logError("You haven't initialized the library. Please, "
							+ "call initialize(String senderId, String applicationId, "
							+ "String applicationSecret) method before calling this method.");
			if (mListener != null)
				mListener
						.onFailure(512);
			return;
		}
		if (!isRegistered()) {
			PushUtils.logWarning("User is not registered.");
			if (mListener != null)
				mListener.onFailure(4);
			return;
		}
		if (!PushUtils.isNetworkAvailable(getContext())) {
			PushUtils
					.logError("Internet connection is not available, unable to proceed.");
			if (mListener != null)
				mListener
						.onFailure(1);
			return;
		}
		if (channels == null) {
			throw new IllegalArgumentException(
					"List of channels cannot be null.");
		}

		if (removePrevious) {
			PushUtils.logDebug("Registering user to new channels "
					+ "by removing existing channels...");
		} else {
			PushUtils.logDebug("Registering user to additional channels...");
		}

		ChannelsBody channelsBody = new ChannelsBody();
		channelsBody.channels = channels;
		channelsBody.deviceId = settings.getDeviceId();

		// removePrevious is sent as the literal text "true" or "false".
		String url = "https://pushapi.brarotro.com/2/mobile/channels/register?removePrevious="
				+ String.valueOf(removePrevious);

		HttpRequest request = new HttpRequest(url, channelsBody.toJson());
		request.execute(contextRef.get(), new RegisterChannelsCallback(this,
				mListener));
	}

	/**
	 * Get channels that user is currently registered to.
	 * 
	 * @param mListener
	 *            the callback to react to the response.
	 * 
	 * @throws IllegalArgumentException
	 *             if mListener is null.
	 */
	public void obtainChannels(ChannelListener mListener) {
		if (checkPermissionsOnInit) {
			if (checkPlayServices()) {
				checkPermissions();
			}
		}
		// Here the listener is required, and it is checked before any other condition.
		if (mListener == null) {
			throw new IllegalArgumentException(
					"ChannelObtainListener cannot be null.");
		}
		if (!isInitialized()) {
			PushUtils
					.logError("You haven't initialized the library. Please, "
							+ "call initialize(String senderId, String applicationId, "
							+ "String applicationSecret) method before calling this method.");
			mListener
					.onFailure(512);
			return;
		}
		if (!isRegistered()) {
			PushUtils.logWarning("User is not registered.");
			mListener
					.onFailure(4);
			return;
		}
		if (!PushUtils.isNetworkAvailable(getContext())) {
			PushUtils
					.logError("Internet connection is not available, unable to proceed.");
			mListener
					.onFailure(1);
			return;
		}

		PushUtils.logDebug("Obtaining channels user is registered to...");

		HttpRequest request = new HttpRequest(
				String.format("https://pushapi.brarotro.com/2/mobile/registration/%s/channels",
						settings.getDeviceId()), 1);
		request.execute(contextRef.get(), new ObtainChannelsCallback(this,
				request, mListener));
	}

	/**
	 * Set registration data and register the user.
	 * 
	 * @see RegistrationData
	 */
	public void setRegistrationData(RegistrationData data) {
		if (data == null || data.getExtras() == null
				|| data.getApplicationSecret() == null
				|| data.getChannels() == null) {
			throw new IllegalArgumentException(
					"Registration data cannot be null.");
		}
		// The profile is saved before register(). It is kept even if register() then fails or
		// finds the user already registered.
		settings.saveUserProfile(data);
		register();
	}

	/**
	 * Enables logging.
	 * 
	 * @param enable
	 */
	public void setLoggingEnabled(boolean enable) {
		PushUtils.setDebugLogging(enable);
	}

	/**
	 * Register the mobile user to the Brarotro Push service. Failures are
	 * reported using an intent with an action of
	 * com.brarotro.push.intent.ERROR.
	 */
	public void register() {
		// Failures here are reported as error broadcasts, never thrown: 512 for not initialized,
		// 1024 for already registered, 1 for no network.
		if (checkPermissionsOnInit) {
			if (checkPlayServices()) {
				checkPermissions();
			}
		}
		if (!isInitialized()) {
			PushUtils
					.logError("You haven't initialized the library. Please, "
							+ "call initialize(String senderId, String applicationId, "
							+ "String applicationSecret) method before calling this method.");
			PushUtils
					.sendPushBroadcast(
							contextRef.get(),
							"com.brarotro.push.intent.ERROR",
							512);
			return;
		}
		if (isRegistered()) {
			PushUtils
					.logWarning("Not trying to register again, user is already registered.");
			PushUtils
					.sendPushBroadcast(
							contextRef.get(),
							"com.brarotro.push.intent.ERROR",
							1024);
			return;
		}
		if (!PushUtils.isNetworkAvailable(getContext())) {
			PushUtils
					.logError("Internet connection is not available, unable to register.");
			PushUtils
					.sendPushBroadcast(
							contextRef.get(),
							"com.brarotro.push.intent.ERROR",
							1);
			return;
		}
		Intent intent = new Intent();
		intent.setAction("com.push.REGISTER");
		BrarotroPushService.start(contextRef.get(),
				intent);
	}

	/**
	 * Check if the library is initialized with a sender ID, application ID and
	 * application secret.
	 * 
	 * @return true if this library is initialized, or false otherwise.
	 */
	public boolean isInitialized() {
		// Initialized means all three stored credentials are non-empty.
		return !(TextUtils.isEmpty(settings.getSenderId())
				|| TextUtils.isEmpty(settings.getApplicationId()) || TextUtils
					.isEmpty(settings.getApplicationSecret()));
	}

	/**
	 * Check if user is registered to Brarotro Push service.
	 * 
	 * @return true if user is registered.
	 */
	public boolean isRegistered() {

		// Registration is judged only by a non-empty stored registration ID.
		return !TextUtils.isEmpty(settings.getRegistrationId());
	}

	// needed for generating GCM token after app version upgrades
	public boolean isAppVersionChanged() {
		if (isRegistered()) {
			int lastVersion = settings.getApplicationVersion();
			int newVersion = PushUtils.getAppVersionCode(getContext());
			// A stored Integer.MIN_VALUE never counts as a version change.
			if (lastVersion != Integer.MIN_VALUE && lastVersion != newVersion) {
				PushUtils.logVerbose("Application version changed from "
						+ lastVersion + " to " + newVersion + ".");
				return true;
			}
		}
		return false;
	}

	public void onUpdate() {
	}

	/**
	 * Returns whether debug logging is enabled; permissions are checked only
	 * then.
	 * 
	 * @return
	 */

	public boolean checkPlayServices() {
		return PushUtils.isDebugLogging();
	}

	/**
	 * Check if push notification is disabled by developer.
	 * 
	 * @return
	 */
	public boolean isDeveloperHandleMessage() {
		return settings.isDeveloperHandleMessage();
	}

	/**
	 * Check permission for C2DMessage, check for all the required services and
	 * receivers.
	 */
	public void checkPermissions() {
		// The C2D_MESSAGE permission name is built from the application's own package name.
		PushUtils.requirePermission(contextRef.get().getPackageName()
				+ ".permission.C2D_MESSAGE", contextRef.get());
		PushUtils.requirePermission("com.google.android.c2dm.permission.RECEIVE"
				, contextRef.get());
		PushUtils.requirePermission("android.permission.WAKE_LOCK",contextRef.get());
		PushUtils.requirePermission("android.permission.GET_ACCOUNTS",contextRef.get());
		PushUtils.requirePermission("android.permission.ACCESS_NETWORK_STATE",contextRef.get());
		PushUtils.requirePermission("android.permission.INTERNET",contextRef.get());

		PushUtils.requireService(
				BrarotroPushService.class.getCanonicalName(), contextRef.get());
		PushUtils.requireReceiver(
				InternalReceiver.class.getCanonicalName(), contextRef.get());
		PushUtils.requireReceiver(
				BrarotroPushReceiver.class.getCanonicalName(), contextRef.get());
	}
}
