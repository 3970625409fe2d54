package velvitro.reader.utils.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notifications2.NotificationHelper;

import es.velvitro.eleo.R;

import notifications.NotificationType;

/**
 * Receives an event reminder scheduled with AlarmManager (app.config.HttpClientService.setReminder) and
 * shows it as a notification; tapping it opens the app with the reminder action.
 */
public class Alarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getBooleanExtra("intent_notification_reminder", false)) {
            return;
        }
        String description = intent.getStringExtra("intent_notification_description");
        NotificationHelper helper = new NotificationHelper(context);
        helper.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE),
                helper.buildNotification(NotificationType.NOTIFICATION_REMINDER,
                        context.getString(R.string.app_name), description));
    }
}
