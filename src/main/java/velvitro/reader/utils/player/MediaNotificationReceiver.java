package velvitro.reader.utils.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.PlayerEventBus;

/**
 * Receives the taps on the player notification's buttons (previous, play/pause, next) and hands
 * their media key code to the player screens through PlayerEventBus, as a media button would.
 */
public class MediaNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notification_media_action".equals(intent.getAction()) && intent.hasExtra("notification_media_code")) {
            PlayerEventBus.getInstance().post(intent.getIntExtra("notification_media_code", 0));
        }
    }
}
