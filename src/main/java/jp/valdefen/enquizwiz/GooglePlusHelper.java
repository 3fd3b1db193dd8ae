/*
 * Keeps one Google+ PlusClient and its host Activity in static fields, so the static sign-in,
 * share and profile calls all use whatever the last init call set. The first init builds the
 * client with the activity as its listener; the second adopts a client built elsewhere. Connection
 * outcomes arrive through onConnected and onConnectionFailed, which tell Unity's "Panel SNS"
 * object. A failure with a resolution starts a resolution screen, and its result must reach
 * onActivityResult to retry.
 */
package jp.valdefen.enquizwiz;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusShare;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class GooglePlusHelper {

  /**
   * Null until an init runs; signout, disconnected, getConnectedGooglePlus and onActivityResult
   * use it unchecked, so init must come first.
   */
  private static PlusClient mPlusClient;

  /**
   * Request code used when starting the resolution of a connection failure.
   */
  public static final int REQUEST_CODE_RESOLVE_ERR = 9000;
  /**
   * Request code for the share dialog started by share; onActivityResult does not act on it.
   */
  public static final int ACTIVITY_REQUEST_CODE = 3343259;

	private static Activity activity;


	/**
	 * The activity is cast to both connection listener interfaces here, so it must implement them.
	 */
	public void init(final Activity ac){
		activity          = ac;

		// Google Plus - Initializing the Plus Client Builder.
		mPlusClient = new PlusClient.Builder(
				activity, (GooglePlayServicesClient.ConnectionCallbacks)activity, (GooglePlayServicesClient.OnConnectionFailedListener)activity)
				.setVisibleActivities("http://schemas.google.com/AddActivity")
				.build();
	}

	public void init(final Activity ac, final PlusClient pc){
		activity          = ac;
		mPlusClient       = pc;
	}
	/**
	 * Scans every launcher-visible app and returns true on the first whose label is exactly
	 * "Google+"; needs init to have set activity.
	 */
	public static boolean isEnableGooglePlus(){

		PackageManager pm = activity.getPackageManager();
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> outApps = pm.queryIntentActivities(mainIntent, 0);
		if(outApps != null) {
			for (ResolveInfo info : outApps) {
				String title = info.loadLabel(pm).toString();
				if (title.equals("Google+")) {
					return true;
				}
			}
		}
		return false;

	}
	/**
	 * Connecting is asynchronous: the outcome arrives through onConnected or onConnectionFailed.
	 * Any exception from connect is dropped.
	 */
	public static void signin(){
		try{
			if(mPlusClient != null){
				if (!mPlusClient.isConnected()) {
					mPlusClient.connect();
				}
			}

		}catch (Exception e) {
		}

	}
	public static void signout() {
		if (mPlusClient.isConnected()) {
			mPlusClient.disconnect();
		}

	}
	/**
	 * Clears the default account and revokes this app's access before disconnecting; the listener
	 * only logs completion.
	 */
	public static void disconnected(){
		if (mPlusClient.isConnected()) {
			mPlusClient.clearDefaultAccount();
			mPlusClient.revokeAccessAndDisconnect(
			        new PlusClient.OnAccessRevokedListener() {
		
			            @Override
			            public void onAccessRevoked(ConnectionResult status) {
			                Log.i(null, "Done Disconnect");		                
			            }
			        });
		}

	}
	public static boolean getConnectedGooglePlus(){
		return mPlusClient.isConnected();
	}
	/**
	 * Prefills the share dialog with text, points the call-to-action and content URL at this app's
	 * Play Store page, and returns silently on any exception.
	 */
	public static void share(String text){
		try{

			final  PlusShare.Builder builder = new PlusShare.Builder(activity, mPlusClient);
		    String downloadlink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

		    // Set call-to-action metadata.
		    builder.addCallToAction(
		       "INSTALL",
		       Uri.parse(downloadlink),
		       "/join/");

		    // Set the content url (for desktop use).
		    builder.setContentUrl(Uri.parse(downloadlink));

		    // Set the target deep-link ID (for mobile use).
		    builder.setContentDeepLinkId(
		       "/join/",
		       null, null, null);

		    // Set the pre-filled message.
		    builder.setText(text);

		    activity.startActivityForResult(builder.getIntent(),ACTIVITY_REQUEST_CODE);
		}catch(Exception e){}
	}
	/**
	 * Unity hears of the failure even when a resolution screen then starts.
	 */
	public void onConnectionFailed(ConnectionResult result) {
		UnityPlayer.UnitySendMessage("Panel SNS", "OnFailedSigninGooglePlus", "");

		if (result != null && result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, REQUEST_CODE_RESOLVE_ERR);
			} catch (IntentSender.SendIntentException e) {
			}
		}
	}

	public void onConnected() {
		UnityPlayer.UnitySendMessage("Panel SNS", "OnSuccessSigninGooglePlus", "");
	}
	/*
	 * Returns the shorter of the family and given name, or "" when not signed in.
	 */
	public static String getUserName(){
		if(mPlusClient == null){
			return "";
		}
		if(!mPlusClient.isConnected()){
			return "";
		}
		String name = "";
		if(mPlusClient.getCurrentPerson() == null || mPlusClient.getCurrentPerson().getName() == null){
			return "";
		}
		name = mPlusClient.getCurrentPerson().getName().getFamilyName();
		String givenName = mPlusClient.getCurrentPerson().getName().getGivenName();
		// The given name wins when the family name is missing or is at least as long, e.g. family
		// 6 letters and given 3 gives the given name, and so does a tie.
		if(name == null || givenName != null && name.length() >= givenName.length()){
			name = givenName;
		}
		return name == null ? "" : name;
	}

	/** Called when we are disconnected from the Google+ service. */
	public void onDisconnected() {
	}

	/**
	 * Call this from onActivityResult of your activity with the same arguments.
	 * Reconnects when the resolution started with REQUEST_CODE_RESOLVE_ERR succeeded.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful resolution started in onConnectionFailed reconnects; share results and
		// cancelled resolutions are ignored.
		if (requestCode == REQUEST_CODE_RESOLVE_ERR && resultCode == Activity.RESULT_OK) {
			if (!mPlusClient.isConnected()) {
				mPlusClient.connect();
			}
		}

	}
}
