/*
 * Stand-in for Google Play services' ConnectionResult (play-services is not served): only the
 * result code the push library compares with.
 */
package com.google.android.gms.common;

public class ConnectionResult {

	public static final int SUCCESS = 0;
}
