/*
 * Posts notifications through one NotificationService created from the application context, so the
 * instance held in a static field keeps no activity alive. On Android 8 and later it first
 * registers a high-importance "push" channel. Each createNotification call takes the next value of
 * a process-wide counter, uses it as the notification id, as the PendingIntent request code and as
 * the intent's "messageId" extra. A screen opened from a notification can pass that extra to
 * cancelNotification.
 */
package io.pririvik.app.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/** Posts the push notifications; each one gets its own message id. */
public class NotificationService {

    private static final String CHANNEL_ID = "push";

    private static NotificationService notificationService;
    /**
     * Counts up from 0 for each notification and restarts at 0 when the process restarts.
     */
    private static int messageId = 0;

    private final Context context;
    private final NotificationManager manager;

    private NotificationService(Context context) {
        // The application context is kept rather than the caller's, because the instance lives as
        // long as the process.
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8; creating a channel that already exists
        // leaves it as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static synchronized NotificationService getInstance(Context context) {
        if (notificationService == null) {
            notificationService = new NotificationService(context);
        }
        return notificationService;
    }

    /** The id the next notification will be posted under. */
    public static int getMessageId() {
        return messageId;
    }

    /**
     * Posts a notification that opens the intent when tapped. style "big" shows the whole body;
     * priority and defaults are NotificationCompat's values.
     */
    public void createNotification(String style, int iconRes, String title, String body,
                                   int priority, int defaults, Intent intent) {
        // Post-increment: the first notification gets id 0 and leaves messageId at 1.
        int id = messageId++;
        // The caller's Intent is changed in place.
        intent.putExtra("messageId", id);
        // PendingIntents that differ only in extras count as the same, so the distinct request
        // code keeps each notification's own messageId; FLAG_UPDATE_CURRENT then refreshes extras
        // only when an id comes round again.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(priority)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Any other style, null included, leaves the default one-line text.
        if ("big".equals(style)) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }
        Notification notification = builder.build();
        manager.notify(id, notification);
    }

    /**
     * Takes the id given to notify, the same value the opened screen gets in its "messageId"
     * extra.
     */
    public void cancelNotification(int id) {
        manager.cancel(id);
    }
}
