/*
 * Holds the channels and extras a caller supplies before registering;
 * PushManager.setRegistrationData rejects it if the extras, secret or channels are null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registration data: application ID, application secret, channels and
 * extras.
 */
public class RegistrationData {

	private String applicationId;
	private String applicationSecret;
	private List<String> channels;
	private HashMap<String,String> extras;

	public RegistrationData() {
		// Defaults are empty rather than null, so a new instance passes those null checks.
		applicationId = "";
		applicationSecret = "";
		channels = new ArrayList<String>();
		extras = new HashMap<String,String>();
	}

	public String getApplicationSecret() {
		return applicationSecret;
	}

	public void setChannels(List<String> channels) {
		if (channels == null) {
			throw new IllegalArgumentException(
					"List of channels cannot be null.");
		}
		// The caller's own list is stored, so later edits to it show up here.
		this.channels = channels;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public List<String> getChannels() {
		return channels;
	}
	
	public HashMap<String, String> getExtras() {
		// Returns the live map, which is how extras get added, since the class has no setter for
		// them.
		return extras;
	}
}
