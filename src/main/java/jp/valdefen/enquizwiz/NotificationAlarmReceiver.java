/*
 * Turns an alarm broadcast into a status-bar notification. onReceive reads subject, message and
 * tag extras, ignores broadcasts without a subject, and defaults a missing or empty tag.
 * sendNotification then replaces any notification shown under that tag, and tapping it opens
 * StartActivity with the id and tag as extras.
 */
package jp.valdefen.enquizwiz;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationAlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "QuizWizNotificationAlarmReceiver";
    private static final String NOTIFICATION_ALARM_TAG = "NotificationAlarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        String subject = intent.getStringExtra("SUBJECT");
        String message = intent.getStringExtra("MESSAGE");
        String tag = intent.getStringExtra("TAG");
        // The subject is the notification's ticker text, so without it nothing is posted.
        if (subject != null) {
            if (tag == null || tag.length() == 0) {
                tag = NOTIFICATION_ALARM_TAG;
            }
            sendNotification(context, subject, message, tag);
        }
    }

    private void sendNotification(Context context, String subject, String message, String tag) {
        Notification notification = new Notification(R.drawable.ic_notification0, subject, System.currentTimeMillis());
        notification.setLatestEventInfo(context, context.getString(R.string.notification_title), message, createPendingIntent(context, tag));
        // Assigned rather than or-ed, so auto-cancel is the only flag: a tap removes the
        // notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is always R.string.app_name, so only the tag tells notifications apart; a repeat
        // alarm with the same tag replaces the earlier one.
        notificationManager.cancel(tag, R.string.app_name);
        notificationManager.notify(tag, R.string.app_name, notification);
    }

    /**
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent for the same tag.
     */
    private PendingIntent createPendingIntent(Context context, String tag) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.putExtra("notifyid", R.string.app_name);
        intent.putExtra("notifytag", tag);
        // The tag is the request code, so each tag keeps its own PendingIntent.
        return PendingIntent.getActivity(context, tag.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
