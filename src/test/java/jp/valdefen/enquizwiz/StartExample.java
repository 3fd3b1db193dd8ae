/*
 * Runs one signed-in session end to end. The account exists before login, so login succeeds
 * without a resolution. It then unlocks an achievement, opens the achievements screen, shares and
 * fires an alarm with a null tag. Finally it prints what Unity received, the user name, every
 * activity started for result and the first notification.
 */
package jp.valdefen.enquizwiz;

import static jp.valdefen.enquizwiz.AppTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import jp.valdefen.services.social.GooglePlusNative;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The start, not a test: plays the game's part and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		addAccount(activity);
		GooglePlusNative.init(activity);
		GooglePlusNative.login();
		unity();
		GooglePlusNative.unlockAchievement("first_win");
		GooglePlusNative.showAchievements();
		GooglePlusHelper.share("Play with me");
		alarm(activity, "Quiz time", null);
		System.out.println("Unity received: " + unity() + "\nUser name: " + GooglePlusHelper.getUserName());
		// Each call takes the next recorded start and gives null once none remain, which ends the
		// loop.
		for (var started = shadowOf(activity).getNextStartedActivityForResult(); started != null; started = shadowOf(activity).getNextStartedActivityForResult()) {
			System.out.println("Started for result " + started.requestCode + ": " + started.intent.getAction() + " " + started.intent.getExtras());
		}
		Notification n = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		System.out.println("Notification: " + n.tickerText + ", " + n.extras.get(Notification.EXTRA_TEXT));
	}
}
