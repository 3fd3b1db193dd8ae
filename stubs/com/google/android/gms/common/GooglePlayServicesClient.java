package com.google.android.gms.common;

import android.accounts.*;
import android.app.PendingIntent;
import android.content.*;
import android.os.*;
import android.provider.Settings;

/** Stand-in for Google Play services: signs in with the device's first "com.google" account, answering later. */
public abstract class GooglePlayServicesClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onDisconnected();
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	protected Context mContext;
	protected Account mAccount;
	private ConnectionCallbacks mCallbacks;
	private OnConnectionFailedListener mFailedListener;

	protected void init(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		mContext = context;
		mCallbacks = callbacks;
		mFailedListener = failedListener;
	}

	public void connect() {
		Account[] accounts = AccountManager.get(mContext).getAccountsByType("com.google");
		Handler main = new Handler(Looper.getMainLooper());
		if (accounts.length == 0) {
			// The resolution only opens the system add-account screen, where Play services offers
			// its own sign-in.
			PendingIntent addAccount = PendingIntent.getActivity(mContext, 0, new Intent(Settings.ACTION_ADD_ACCOUNT), PendingIntent.FLAG_IMMUTABLE);
			main.post(() -> mFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, addAccount)));
		} else {
			mAccount = accounts[0];
			main.post(() -> mCallbacks.onConnected(null));
		}
	}

	public boolean isConnected() {
		return mAccount != null;
	}

	public void disconnect() {
		mAccount = null;
	}
}
