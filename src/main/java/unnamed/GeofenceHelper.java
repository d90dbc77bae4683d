/*
 * Keeps geofence registration in step with the active and visited area ID lists in PushPreferences
 * and with the entries in GeofenceStore. A string flag in the preferences, "ADD" or empty, marks
 * that active areas still need registering: refreshGeofences registers only when it reads "ADD"
 * and clears it after handing geofences to the adder, while several failure paths and
 * reconcileGeofences set it back to "ADD". Missing or expired store entries are pruned from the
 * store and the ID lists, and each preference change is persisted with saveChanges.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class GeofenceHelper {

    /**
     * With the network provider off it sets the flag to "ADD" and returns, so a later call can
     * retry. Otherwise it proceeds only when active IDs exist and the flag is already "ADD". If
     * Play Services is unavailable, or pruning leaves no geofences, the flag stays "ADD". The
     * first geofence's request ID is passed to the adder along with the list.
     */
    public static void refreshGeofences(Context context) {
        PushPreferences pushPreferences = new PushPreferences(context);
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            pushPreferences.setLiveGeoRequestType("ADD");
            pushPreferences.saveChanges();
            return;
        }
        List<String> activeAreaIds = pushPreferences.getActiveAreaIds();

        if (activeAreaIds.isEmpty() || !"ADD".equals(pushPreferences.getLiveGeoRequestType())) {
            return;
        }
        GeofenceAdder geofenceAdder = new GeofenceAdder(context,
                new RegistrationGeofenceCallback(pushPreferences));
        if (!activeAreaIds.isEmpty() && isPlayServicesAvailable(context)) {
            try {
                List<Geofence> geofences = createGeofences(context, pushPreferences, activeAreaIds);
                if (!geofences.isEmpty()) {
                    geofenceAdder.addGeofences(geofences, geofences.get(0).getRequestId());
                    pushPreferences.setLiveGeoRequestType("");
                    pushPreferences.saveChanges();
                }
            } catch (UnsupportedOperationException e) {
                // An UnsupportedOperationException while building or adding keeps the request
                // pending.
                pushPreferences.setLiveGeoRequestType("ADD");
                pushPreferences.saveChanges();
            }
        }
    }

	/**
	 * Does nothing when the network provider is off, the list is empty or Play Services is
	 * unavailable, and ignores UnsupportedOperationException. The first ID is passed as the
	 * request ID, and preferences are not changed here.
	 */
	public static void removeGeofences(Context context, List<String> areaIds) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return;
        }

        GeofenceRemover geofenceRemover = new GeofenceRemover(context, new ListGeofenceCallback(context, areaIds));

        if (!areaIds.isEmpty() && isPlayServicesAvailable(context)) {
            try {
                geofenceRemover.removeGeofences(areaIds, areaIds.get(0));
            } catch (UnsupportedOperationException e) {

            }
        }
	}
	
	/**
	 * Visited IDs are left as they are; only the store, the active list and the flag are reset.
	 */
	public static void clearGeofences(Context context, PushPreferences pushPreferences) {
		final GeofenceStore geofenceStore = new GeofenceStore(context);

		geofenceStore.clearGeofences();

        pushPreferences.clearActiveAreaIds();

        pushPreferences.setLiveGeoRequestType("");
        pushPreferences.saveChanges();
	}

	/**
	 * Moves the given IDs from the active list to the visited set, and the HashSet drops
	 * duplicates first.
	 */
	public static void saveGeofenceIds(Context context, PushPreferences pushPreferences, List<String> areaIds) {
        pushPreferences.addVisitedAreaIds(new HashSet<String>(areaIds));
        pushPreferences.removeActiveAreaIds(areaIds);
        pushPreferences.setLiveGeoRequestType("");
        pushPreferences.saveChanges();
	}

	/**
	 * Both argument lists are changed in place, because intersection is the same object as
	 * visitedAreaIds. For example, active [a, b, c] and visited [b, d] give visited [b], active
	 * [a, c] and flag "ADD".
	 */
	public static void reconcileGeofences(final PushPreferences pushPreferences, final List<String> activeAreaIds, final List<String> visitedAreaIds) {
        List<String> intersection = visitedAreaIds;
        intersection.retainAll(activeAreaIds);

        pushPreferences.setVisitedAreaIds(intersection);
        activeAreaIds.removeAll(intersection);
        pushPreferences.setActiveAreaIds(activeAreaIds);
        pushPreferences.setLiveGeoRequestType("ADD");
        pushPreferences.saveChanges();
	}

    // Exit events always match; enter events match when recent, or when stale if dwell is requested.
    public static boolean isRecentlyTriggered(int conversionType, long timeMillis, int eventType) {
        boolean result = false;
        // Recent means less than 60,000 ms since timeMillis, and a future timestamp also counts.
        // For example, with conversionType holding ENTER and DWELL and an ENTER event 90 s old,
        // the value is not recent, so the ENTER test fails and the DWELL test returns true.
        boolean recent = (System.currentTimeMillis() - timeMillis) < 60 * 1000L;

        if ((conversionType & Geofence.GEOFENCE_TRANSITION_EXIT) == Geofence.GEOFENCE_TRANSITION_EXIT &&
                eventType == Geofence.GEOFENCE_TRANSITION_EXIT) {
            result = true;
        }
        if ((conversionType & Geofence.GEOFENCE_TRANSITION_ENTER) == Geofence.GEOFENCE_TRANSITION_ENTER &&
                eventType == Geofence.GEOFENCE_TRANSITION_ENTER &&
                recent) {
            result = true;
        }

        if ((conversionType & Geofence.GEOFENCE_TRANSITION_DWELL) == Geofence.GEOFENCE_TRANSITION_DWELL &&
                eventType == Geofence.GEOFENCE_TRANSITION_ENTER &&
                !recent) {
            result = true;
        }

        return result;
    }

    /**
     * Compares against epoch milliseconds; an expiration equal to now is not yet expired.
     */
    public static boolean isExpired(long expiration) {
        return expiration < System.currentTimeMillis();
    }

    /**
     * Builds a Geofence from the store entry of each active ID, in input order. IDs with no entry
     * or an expired one are deleted from the store and removed from the active list, which is
     * saved at once.
     */
    private static List<Geofence> createGeofences(Context context, PushPreferences pushPreferences, List<String> activeAreaIds) {
        List<Geofence> geofenceList = new ArrayList<Geofence>();
        GeofenceStore geofenceStore = new GeofenceStore(context);
        List<String> invalidIds = new ArrayList<String>();

        for (String id : activeAreaIds) {
            GeofenceEntry geofenceEntry = geofenceStore.getGeofence(id);
            if (geofenceEntry == null || isExpired(geofenceEntry.getExpirationTime())) {
                geofenceStore.deleteGeofence(id);
                invalidIds.add(id);
            } else {
                geofenceList.add(geofenceEntry.toGeofence());
            }
        }

        if (!invalidIds.isEmpty()) {
            pushPreferences.removeActiveAreaIds(invalidIds);
            pushPreferences.saveChanges();
        }

        return geofenceList;
    }

	/**
	 * Drops each expired entry from the store and from both ID lists, and saves only if something
	 * expired. It leaves the flag unchanged.
	 */
	public static void handleExpiredGeofences(Context context, PushPreferences pushPreferences) {
        GeofenceStore geofenceStore = new GeofenceStore(context);
        List<GeofenceEntry> geofenceEntries = geofenceStore.getAllGeofences();
        if (geofenceEntries.isEmpty()) {
            return;
        }
        List<String> expiredIds = new ArrayList<String>();
        for (GeofenceEntry geofenceEntry : geofenceEntries) {
            if (isExpired(geofenceEntry.getExpirationTime())) {
                expiredIds.add(geofenceEntry.getId());
                geofenceStore.deleteGeofence(geofenceEntry.getId());
            }
        }

        List<String> activeAreaIds = pushPreferences.getActiveAreaIds();
        List<String> visitedAreaIds = pushPreferences.getVisitedAreaIds();

        if (!expiredIds.isEmpty()) {
            activeAreaIds.removeAll(expiredIds);
            visitedAreaIds.removeAll(expiredIds);
            pushPreferences.setActiveAreaIds(activeAreaIds);
            pushPreferences.setVisitedAreaIds(visitedAreaIds);
            pushPreferences.saveChanges();
        }
	}

    /**
     * Any result code other than SUCCESS, such as missing, disabled or needing an update, counts
     * as unavailable.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }
	
}
