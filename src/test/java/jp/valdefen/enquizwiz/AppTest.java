/*
 * Robolectric tests that drive StartActivity and the static GooglePlusHelper and GooglePlusNative
 * entry points against the stubbed Play services. They check the messages sent to Unity, the
 * notifications an alarm posts and the activities that get started. The stubbed clients answer
 * connect by posting to the main looper, so unity() must idle that looper before those callbacks,
 * and the Unity messages they send, can be seen.
 */
package jp.valdefen.enquizwiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import java.util.List;
import jp.valdefen.services.social.GooglePlusNative;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final StartActivity activity = Robolectric.setupActivity(StartActivity.class);

	/**
	 * Adds a "com.google" account, the kind the stubbed connect signs in with; the stubbed Plus
	 * client turns its name user data into the current person.
	 */
	public static Account addAccount(Activity activity) {
		Account account = new Account("player@example.com", "com.google");
		var accounts = AccountManager.get(activity);
		accounts.addAccountExplicitly(account, null, null);
		accounts.setUserData(account, "given_name", "Taro");
		accounts.setUserData(account, "family_name", "Yamada");
		return account;
	}

	public static List<String> unity() {
		// Idling runs posted callbacks and broadcasts first. The returned list holds every Unity
		// message of the test so far, not only new ones.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).toList();
	}

	/**
	 * A sign-in without an account must already have started its resolution with code 9000; this
	 * then adds an account and answers that resolution OK.
	 */
	private void resolveWithAccount() {
		unity();
		assertEquals(9000, shadowOf(activity).getLastIntentSenderRequest().requestCode);
		addAccount(activity);
		activity.onActivityResult(9000, Activity.RESULT_OK, null);
	}

	public static void alarm(Activity activity, String subject, String tag) {
		activity.sendBroadcast(new Intent(activity, NotificationAlarmReceiver.class).putExtra("SUBJECT", subject).putExtra("MESSAGE", "Come back").putExtra("TAG", tag));
		unity();
	}

	@Test
	public void alarmPostsOneNotificationPerTag() {
		var notifications = shadowOf(activity.getSystemService(NotificationManager.class));
		alarm(activity, null, "none");
		alarm(activity, "first", "quiz");
		alarm(activity, "second", "quiz");
		alarm(activity, "other", "");
		assertEquals(2, notifications.size());
		assertEquals("second", notifications.getNotification("quiz", R.string.app_name).tickerText);
		var n = notifications.getNotification("NotificationAlarm", R.string.app_name);
		assertEquals("QuizWiz", n.extras.get(Notification.EXTRA_TITLE));
		assertEquals("Come back", n.extras.get(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.ic_notification0, n.icon);
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
		var tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("NotificationAlarm", tap.getStringExtra("notifytag"));
	}

	@Test
	public void signinAsksForAnAccountThenSucceeds() {
		GooglePlusHelper.signin();
		resolveWithAccount();
		assertTrue(GooglePlusHelper.getConnectedGooglePlus());
		GooglePlusHelper.signin();
		assertEquals(List.of("Panel SNS.OnFailedSigninGooglePlus()", "Panel SNS.OnSuccessSigninGooglePlus()"), unity());
	}

	@Test
	public void signoutAndRevokeLeaveItUnconnected() {
		addAccount(activity);
		GooglePlusHelper.signin();
		unity();
		GooglePlusHelper.signout();
		assertFalse(GooglePlusHelper.getConnectedGooglePlus());
		GooglePlusHelper.signin();
		unity();
		GooglePlusHelper.disconnected();
		assertFalse(GooglePlusHelper.getConnectedGooglePlus());
		assertEquals("Done Disconnect", ShadowLog.getLogsForTag(null).get(0).msg);
	}

	@Test
	public void googlePlusIsFoundByItsExactLauncherLabel() {
		// Only the exact label "Google+" counts, and a SpannedString with that text counts too.
		// The registered ResolveInfo is edited in place between checks.
		ResolveInfo app = new ResolveInfo();
		app.nonLocalizedLabel = "Google+ Beta";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
		assertFalse(GooglePlusHelper.isEnableGooglePlus());
		app.nonLocalizedLabel = "Google+";
		assertTrue(GooglePlusHelper.isEnableGooglePlus());
		app.nonLocalizedLabel = new android.text.SpannedString("Google+");
		assertTrue(GooglePlusHelper.isEnableGooglePlus());
	}

	@Test
	public void shareStartsTheShareIntent() {
		GooglePlusHelper.share("Play with me");
		var share = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(3343259, share.requestCode);
		assertEquals("Play with me", share.intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=jp.valdefen.enquizwiz"), share.intent.getParcelableExtra("contentUrl"));
	}

	@Test
	public void userNameIsTheShorterName() {
		assertEquals("", GooglePlusHelper.getUserName());
		var account = addAccount(activity);
		GooglePlusHelper.signin();
		unity();
		var accounts = AccountManager.get(activity);
		accounts.setUserData(account, "family_name", "Ito");
		assertEquals("Ito", GooglePlusHelper.getUserName());
		accounts.setUserData(account, "family_name", "Sato");
		assertEquals("Taro", GooglePlusHelper.getUserName());
		accounts.setUserData(account, "family_name", null);
		assertEquals("Taro", GooglePlusHelper.getUserName());
	}

	@Test
	public void playGamesLoginSignsInAfterAnAccountIsAdded() {
		GooglePlusNative.init(activity);
		shadowOf(activity).setThrowIntentSenderException(true);
		GooglePlusNative.login();
		unity();
		assertFalse(GooglePlusNative.isProccess());
		shadowOf(activity).setThrowIntentSenderException(false);
		GooglePlusNative.login();
		assertTrue(GooglePlusNative.isProccess());
		resolveWithAccount();
		assertEquals(List.of("GooglePlayGameService.OnSignInSucceeded()"), unity());
		assertTrue(GooglePlusNative.isSignedIn());
		assertFalse(GooglePlusNative.isProccess());
		assertEquals("Taro", GooglePlusHelper.getUserName());
		GooglePlusNative.login();
		assertEquals(1, unity().size());
		GooglePlusNative.logout();
		assertFalse(GooglePlusNative.isSignedIn());
	}

	@Test
	public void achievementsAreUnlockedAndShownWhenSignedIn() {
		GooglePlusNative.init(activity);
		GooglePlusNative.unlockAchievement("early");
		GooglePlusNative.showAchievements();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		addAccount(activity);
		GooglePlusNative.login();
		unity();
		GooglePlusNative.unlockAchievement("first_win");
		GooglePlusNative.showAchievements();
		var shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(3343259, shown.requestCode);
		assertEquals(List.of("first_win"), shown.intent.getStringArrayListExtra("unlocked"));
	}
}
