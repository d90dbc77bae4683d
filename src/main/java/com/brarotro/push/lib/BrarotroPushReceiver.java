package com.brarotro.push.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the messages Google Cloud Messaging delivers to this application and hands them to
 * BrarotroPushService.
 */
public class BrarotroPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			BrarotroPushService.start(context, intent);
		}
	}
}
