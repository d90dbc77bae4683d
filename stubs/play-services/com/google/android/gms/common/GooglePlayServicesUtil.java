/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (play-services is not served): the
 * device this app runs on here always has the services.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
