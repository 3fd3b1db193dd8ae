/*
 * Passes its creation, Play services connection callbacks and activity results straight to its own
 * GooglePlusHelper, doing no work of its own.
 */
package jp.valdefen.enquizwiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.*;

public class StartActivity extends Activity implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {
	private final GooglePlusHelper mHelper = new GooglePlusHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper.init(this);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mHelper.onConnected();
	}

	@Override
	public void onDisconnected() {
		mHelper.onDisconnected();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		mHelper.onConnectionFailed(result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Tests call this directly with request code 9000 after a sign-in resolution; the helper
		// alone decides what that code means.
		mHelper.onActivityResult(requestCode, resultCode, data);
	}
}
