/*
 * Chains sign-in across the clients chosen in setup. Each onConnected callback connects the next
 * unconnected client in list order, so the listener hears of success only once all of them report
 * connected. A failed connection that has a resolution starts it against the activity under
 * REQUEST_CODE_RESOLVE_ERR. A failure without one, or whose intent cannot be sent, tells the
 * listener that sign-in failed. setup must run first, since both callbacks use its listener.
 */
package jp.valdefen.services.social;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.*;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusClient;

import java.util.ArrayList;

/** Signs in to its clients one at a time, then tells its listener. */
public class GameHelper implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {
	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private final Activity mActivity;
	private final ArrayList<GooglePlayServicesClient> mClients = new ArrayList<>();
	private GameHelperListener mListener;
	private GamesClient mGamesClient;
	private PlusClient mPlusClient;

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener, int clientFlags, String[] additionalScopes) {
		mListener = listener;
		// Bit 1 adds games and bit 2 adds plus. Flags 3 add both, games first, so games connects
		// first.
		if ((clientFlags & 1) != 0) { // games
			mClients.add(mGamesClient = new GamesClient.Builder(mActivity, this, this).build());
		}
		if ((clientFlags & 2) != 0) { // plus
			mClients.add(mPlusClient = new PlusClient.Builder(mActivity, this, this).build());
		}
	}

	public Activity getActivity() {
		return mActivity;
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	public PlusClient getPlusClient() {
		return mPlusClient;
	}

	public void beginUserInitiatedSignIn() {
		// Reuses the chained callback to connect the first unconnected client; with no clients it
		// reports success at once.
		onConnected(null);
	}

	public void signOut() {
		mClients.forEach(GooglePlayServicesClient::disconnect);
	}

	public boolean isSignedIn() {
		// With no clients, allMatch gives true, so an empty helper also counts as signed in.
		return mClients.stream().allMatch(GooglePlayServicesClient::isConnected);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		for (GooglePlayServicesClient client : mClients) {
			if (!client.isConnected()) {
				client.connect();
				return;
			}
		}
		mListener.onSignInSucceeded();
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		try {
			if (result.hasResolution()) {
				result.startResolutionForResult(mActivity, GooglePlusNative.REQUEST_CODE_RESOLVE_ERR);
				return;
			}
		} catch (IntentSender.SendIntentException e) {
		}
		mListener.onSignInFailed();
	}
}
