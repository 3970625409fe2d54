/*
 * Posts local notifications that open SplashActivity when tapped. The constructor registers a
 * "default" channel on Android O and later, then sets up a builder and a content intent held in
 * static fields, so each new instance replaces them for all others. buildNotification fills that
 * shared builder with title, body and a PendingIntent whose action comes from the
 * NotificationType, and notify posts the built result under the caller's id.
 */
package app.notifications2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import notifications.NotificationType;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.splash.views.SplashActivity;

public class NotificationHelper extends ContextWrapper {

    /**
     * Shared by all instances; buildNotification returns this same object, so a later call on any
     * instance changes a builder a caller still holds.
     */
    private static NotificationCompat.Builder notificationBuilder;
    private static Intent contentIntent;

    NotificationChannel notificationChannel;
    private NotificationManager notificationManager;
    private final Context appContext;

    public NotificationHelper(Context base) {
        super(base);

        appContext = base;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("default", "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // getNotificationManager registers notificationChannel again on first use, since the
            // channel is already assigned here; Android keeps one channel per id, so the second
            // registration adds none.
            getNotificationManager().createNotificationChannel(notificationChannel);
        }

        final Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The "default" id ties the builder to the channel registered above.
        notificationBuilder = new NotificationCompat.Builder(base, "default")
            .setSmallIcon(getSmallIcon())
            .setLargeIcon(getLargeIcon())
            .setColor(androidx.core.content.ContextCompat.getColor(base, R.color.app_color))
            .setAutoCancel(true)
            .setSound(defaultSoundUri);
        notificationBuilder.setColor(androidx.core.content.ContextCompat.getColor(base, R.color.app_color));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(notificationChannel.getId());
        }
        Intent notificationIntent = new Intent(base, SplashActivity.class);
        // REORDER_TO_FRONT brings a running SplashActivity forward instead of stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        contentIntent = notificationIntent;
    }

    private Bitmap getLargeIcon() {

        return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

    }

    /**
     * The manager is looked up once and cached; the SDK check matters because notificationChannel
     * stays null below Android O.
     */
    private NotificationManager getNotificationManager() {
        if(notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        return notificationManager;
    }

    /**
     * From Android 12 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE.
     * UPDATE_CURRENT keeps a matching PendingIntent but swaps in the new extras.
     */
    private int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Writes into the shared contentIntent, and a null type falls back to NOTIFICATION_NORMAL's
     * action. Extras are ignored when PendingIntents are matched, and the request code is always
     * 0. So two notifications with the same action share one PendingIntent, and both carry the
     * latest extra.
     */
    private PendingIntent createPendingIntent(NotificationType notificationType, String extra) {
        if (notificationType != null) {
            contentIntent.setAction(notificationType.getAction());
        } else {
            contentIntent.setAction(NotificationType.NOTIFICATION_NORMAL.getAction());
        }

        contentIntent.putExtra("notification_extra", extra);

        return PendingIntent.getActivity(appContext, 0, contentIntent,
            getPendingIntentFlags());
    }

    private int getSmallIcon() {
        return R.drawable.i_bookmark_black_24;
    }

    public NotificationCompat.Builder buildNotification(NotificationType type, String title, String body) {
        notificationBuilder.setContentTitle(title)
            .setContentText(body)
            .setContentIntent(createPendingIntent(type, body));

        return notificationBuilder;
    }

    /**
     * Posting with an id that is already shown replaces that notification.
     */
    public void notify(int id, NotificationCompat.Builder notification) {
        NotificationManagerCompat.from(appContext).notify(id, notification.build());
    }
}
