package com.google.android.gms.plus;

import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.common.*;
import com.google.android.gms.plus.model.people.Person;

/** Stand-in for Google Play services' Google+ client. */
public class PlusClient extends GooglePlayServicesClient {
	public interface OnAccessRevokedListener {
		void onAccessRevoked(ConnectionResult status);
	}

	public static class Builder {
		private final PlusClient mClient = new PlusClient();

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			mClient.init(context, callbacks, failedListener);
		}

		/**
		 * Ignores its types, which Google+ would request as visible activities.
		 */
		public Builder setVisibleActivities(String... activityTypes) {
			return this;
		}

		public PlusClient build() {
			return mClient;
		}
	}

	public void clearDefaultAccount() {
		mAccount = null;
	}

	public void revokeAccessAndDisconnect(OnAccessRevokedListener listener) {
		disconnect();
		listener.onAccessRevoked(new ConnectionResult(ConnectionResult.SUCCESS, null));
	}

	/**
	 * Built from account user data, not a Google+ profile.
	 */
	public Person getCurrentPerson() {
		if (!isConnected()) {
			return null;
		}
		AccountManager accounts = AccountManager.get(mContext);
		return new Person(new Person.Name(accounts.getUserData(mAccount, "given_name"), accounts.getUserData(mAccount, "family_name")));
	}
}
