/*
 * Receives Firebase Cloud Messaging pushes and hands each one with a non-empty data payload to a
 * PushMessageHandler, built anew from the application context for every message. Only messages
 * that the handler's isCurrentUser accepts reach its onMessageReceived. Empty payloads and
 * messages for another user go to onDeletedMessages, which only defers to the base service.
 */
package velvitro.reader.notification.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.notifications2.PushMessageHandler;

public class NotificationMessagingService extends FirebaseMessagingService {

    PushMessageHandler pushHandler;

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new StringBuilder().append("Data: ").append(remoteMessage.getData());
        pushHandler = new PushMessageHandler(getApplicationContext());

        if (remoteMessage.getData().size() > 0) {
            new StringBuilder().append("Message data payload: ").append(remoteMessage.getData());

            if (pushHandler.isCurrentUser(remoteMessage)) {
                pushHandler.onMessageReceived(remoteMessage);
            } else {
                onDeletedMessages();
            }
        } else {
            onDeletedMessages();
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }
}
