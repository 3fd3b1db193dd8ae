/*
 * Static bridge from Unity to Play Games sign-in and achievements. init builds the single
 * instance, whose GameHelper owns the client, and gives that helper's Plus client to a
 * GooglePlusHelper so both share one connection. The other static methods need init to have run.
 * login marks a sign-in in progress until a GameHelper callback clears it, and success is passed
 * on to Unity's "GooglePlayGameService" object.
 */
package jp.valdefen.services.social;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import jp.valdefen.enquizwiz.GooglePlusHelper;

public class GooglePlusNative implements GameHelper.GameHelperListener{
	private String[] mAdditionalScopes;
	private GameHelper mHelper;
	private Achievements achievements;
	private GooglePlusHelper mGPHelper;
	private boolean mIsProcess ;
	private static GooglePlusNative INSTANCE;
	public static GameHelper getInterface(){
		return INSTANCE.mHelper;
	}
	/**
	 * Same values as GooglePlusHelper's request codes.
	 */
	public static final int REQUEST_CODE_RESOLVE_ERR = 9000;
	public static final int ACTIVITY_REQUEST_CODE = 3343259;

	public static void init(Activity activity){
		INSTANCE = new GooglePlusNative();

		INSTANCE.mHelper = new GameHelper(activity);
		// client flags: games and plus
		INSTANCE.mHelper.setup(INSTANCE, 3, INSTANCE.mAdditionalScopes);
		INSTANCE.achievements = new Achievements();

		INSTANCE.mGPHelper = new GooglePlusHelper();
		INSTANCE.mGPHelper.init(activity, INSTANCE.mHelper.getPlusClient());
		INSTANCE.mIsProcess = false;

	}
	public static void login(){
		if(INSTANCE != null && !isSignedIn()){
			getInterface().beginUserInitiatedSignIn();
			// Cleared by onSignInFailed or onSignInSucceeded, so isProccess reports a pending
			// sign-in.
			INSTANCE.mIsProcess = true;
		}

	}
	public static void logout(){
		getInterface().signOut();
	}

	public static boolean isSignedIn(){
		return getInterface().isSignedIn();

	}
	public static boolean isProccess(){
		return INSTANCE.mIsProcess;
	}
	/**
	 * Ignored before init or when not signed in.
	 */
	public static void unlockAchievement(String achieve_id){
		if(INSTANCE != null && isSignedIn()){
			INSTANCE.achievements.unlockAchievement(achieve_id);
		}
	}
	public static void showAchievements(){
		if(INSTANCE != null && isSignedIn()){
			INSTANCE.achievements.showAchievements();
		}
	}
	@Override
	public void onSignInFailed() {
		INSTANCE.mIsProcess = false;
	}

	@Override
	public void onSignInSucceeded() {
		INSTANCE.mIsProcess = false;
		UnityPlayer.UnitySendMessage("GooglePlayGameService", "OnSignInSucceeded", "");
	}

}
