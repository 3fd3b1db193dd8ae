package com.google.android.gms.games;

import android.content.*;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.ArrayList;

/** Stand-in for Google Play services' Play Games client. */
public class GamesClient extends GooglePlayServicesClient {
	public static class Builder {
		private final GamesClient mClient = new GamesClient();

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			mClient.init(context, callbacks, failedListener);
		}

		public GamesClient build() {
			return mClient;
		}
	}

	private final ArrayList<String> mUnlocked = new ArrayList<>();

	/**
	 * Only records the id locally, unlike Play Games, which reports it to its server.
	 */
	public void unlockAchievement(String id) {
		mUnlocked.remove(id);
		mUnlocked.add(id);
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS").putStringArrayListExtra("unlocked", new ArrayList<>(mUnlocked));
	}
}
