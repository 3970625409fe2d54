/*
 * Acts on a push message's data map. A click_action code equal to NOTIFICATION_UNLINKED starts
 * MainActivity with that type's action; any other code is shown as a notification through
 * NotificationHelper. isCurrentUser is a separate check that the message's userId and libraryId
 * match the signed-in session.
 */
package app.notifications2;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import notifications.NotificationType;

import app.library.repository.SessionStore;

import velvitro.reader.main.view.MainActivity;

public class PushMessageHandler {

    final Context context;

    public PushMessageHandler(Context context) {
        this.context = context;
    }

    private void handleUnlinked(NotificationType notificationType) {
        if (notificationType == NotificationType.NOTIFICATION_UNLINKED) {
            // The intent is built from the Koin-provided Context but started from this handler's
            // context, which may not be an Activity, so NEW_TASK is set.
            Intent intent = new Intent((Context) org.koin.java.KoinJavaComponent.inject(Context.class).getValue(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(notificationType.getAction());
            context.startActivity(intent);
        }
    }

    private void showNotification(NotificationType notificationType, String title, String body) {
        NotificationHelper helper = new NotificationHelper(context);

        NotificationCompat.Builder nb = helper.buildNotification(
            notificationType,
            title,
            body
        );

        // Every message uses id 0, so each new notification replaces the previous one.
        helper.notify(0, nb);
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {

        // A missing or non-numeric click_action makes parseInt throw NumberFormatException before
        // anything is shown.
        int action = Integer.parseInt(remoteMessage.getData().get("click_action"));
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("message");

        if (action == NotificationType.NOTIFICATION_UNLINKED.getCode()) {
            handleUnlinked(NotificationType.fromCode(action));
        } else {
            showNotification(
                NotificationType.fromCode(action),
                title,
                body
            );
        }
    }

    public boolean isCurrentUser(RemoteMessage remoteMessage) {
        final SessionStore session = (SessionStore) org.koin.java.KoinJavaComponent.inject(SessionStore.class).getValue();

        // Both keys must be present, and the ids are compared without regard to case.
        return remoteMessage.getData().containsKey("userId") && remoteMessage.getData().containsKey("libraryId") &&
            remoteMessage.getData().get("userId").equalsIgnoreCase(session.getUserId()) &&
            remoteMessage.getData().get("libraryId").equalsIgnoreCase(session.getCurrentLibrary().getClientId());
    }
}
