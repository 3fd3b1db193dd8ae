package com.google.android.gms.common;

import android.app.*;
import android.content.IntentSender;

/** Stand-in for Google Play services' connection result. */
public record ConnectionResult(int statusCode, PendingIntent resolution) {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;

	public boolean hasResolution() {
		return resolution != null;
	}

	/**
	 * Without a resolution this throws; Play services returns instead.
	 */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
	}
}
