/*
 * Runs the foreground media notification and the media session, while playback itself is delegated
 * to a MediaPlayer that a client bound through LocalBinder hands in with setCallbacks. onCreate
 * builds the session, then shows a notification and enters the foreground. Intents from
 * onStartCommand or handleIntent become currentIntent, which supplies title, chapter and artwork.
 * Their action either forwards to callbacks.play or rebuilds the notification as paused or
 * playing. Media button presses are posted to PlayerEventBus as key codes.
 */
package app.media.worker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import es.velvitro.eleo.R;

import java.util.List;

import events.PlayerEventBus;
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;
import velvitro.reader.utils.player.MediaNotificationReceiver;
import mediaplayer.MediaPlayer;

import androidx.media.MediaBrowserServiceCompat;

public class MediaPlayerService2 extends MediaBrowserServiceCompat {

    /**
     * Used by every startForeground call, so a rebuilt notification replaces the one already
     * shown.
     */
    public final int notificationId = 12345;
    private final IBinder binder = new LocalBinder();
    /**
     * Null until a bound client calls setCallbacks; until then handleIntent only stores the intent
     * and the content intent is an empty Intent.
     */
    private MediaPlayer callbacks;
    private androidx.core.app.NotificationCompat.Builder notificationBuilder;

    private MediaPlayerServiceIntent currentIntent;

    /**
     * Returning null rejects media browser clients that ask for a root.
     */
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.setupMediaSession();
        // Runs before any client can set callbacks or send an intent. This first notification
        // therefore has empty title and text, no artwork and the pause button, and it puts the
        // service in the foreground as soon as it is created.
        this.showNotification(false);
    }

    @Override
    public void onDestroy() {
        timber.log.Timber.tag(getClass().getName()).d("onDestroy MediaPlayerService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action are dropped. START_STICKY asks the system to recreate the
        // service after it is killed, and in that case the intent is null.
        if (intent != null && intent.getAction() != null) {
            timber.log.Timber.tag(getClass().getName()).d(intent.getAction());
            handleIntent(new MediaPlayerServiceIntent(intent, getBaseContext()));
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        timber.log.Timber.tag(getClass().getName()).d("onUnbind %s", intent.getAction());
        return super.onUnbind(intent);
    }

    /**
     * isPaused picks the play icon (paused) or the pause icon (playing) for the middle action.
     * Everything else is read from currentIntent and callbacks at call time, so new values show
     * only after a rebuild.
     */
    private void showNotification(boolean isPaused) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("es.velvitro.eleo", "whitelabel Media Channel", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(androidx.core.content.ContextCompat.getColor(MediaPlayerService2.this, R.color.app_color));
            androidx.core.app.NotificationManagerCompat.from(this).createNotificationChannel(channel);
        }
        Intent tempIntent = new Intent(MediaPlayerService2.this, MediaNotificationReceiver.class);
        tempIntent.setAction("notification_media_action");
        // The key code doubles as the request code, which keeps the three PendingIntents distinct,
        // since PendingIntents that differ only in extras count as the same one.
        PendingIntent pendingPrevious = PendingIntent.getBroadcast(this, KeyEvent.KEYCODE_MEDIA_PREVIOUS, tempIntent.putExtra("notification_media_code", KeyEvent.KEYCODE_MEDIA_PREVIOUS), pendingIntentFlags());
        CharSequence actionPrevious = "Previous";
        PendingIntent pendingPause = PendingIntent.getBroadcast(this, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, tempIntent.putExtra("notification_media_code", KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), pendingIntentFlags());
        CharSequence actionPause = "PlayPause";
        PendingIntent pendingNext = PendingIntent.getBroadcast(this, KeyEvent.KEYCODE_MEDIA_NEXT, tempIntent.putExtra("notification_media_code", KeyEvent.KEYCODE_MEDIA_NEXT), pendingIntentFlags());
        CharSequence actionNext = "Next";
        int previousDrawable = R.drawable.i_skip_previous_24;
        int nextDrawable = R.drawable.i_skip_next_24;
        // The audio icon is shown while media plays or before callbacks are set; otherwise the
        // video icon is shown.
        int smallIconRes = isMediaPlaying() ? R.drawable.i_format_audio_24 : R.drawable.i_format_video_24;
        int pauseDrawable = isPaused ? R.drawable.i_play_24 : R.drawable.i_pause_24;
        // Compact view indexes 0, 1 and 2 are the previous, play/pause and next actions, in the
        // order they are added.
        notificationBuilder = new androidx.core.app.NotificationCompat.Builder(getApplicationContext(), "es.velvitro.eleo")
                .setAutoCancel(false)
                .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(smallIconRes)
                .addAction(new androidx.core.app.NotificationCompat.Action(previousDrawable, actionPrevious, pendingPrevious))
                .addAction(new androidx.core.app.NotificationCompat.Action(pauseDrawable, actionPause, pendingPause))
                .addAction(new androidx.core.app.NotificationCompat.Action(nextDrawable, actionNext, pendingNext))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2))
                .setContentTitle(getCurrentTitle())
                .setContentText(getCurrentSubtitle())
                .setColor(androidx.core.content.ContextCompat.getColor(MediaPlayerService2.this, R.color.app_color))
                .setColorized(true)
                .setLargeIcon(loadArtwork())
                .setContentIntent(PendingIntent.getActivity(MediaPlayerService2.this, 0, buildContentIntent(), pendingIntentFlags()))
                .setSound(null);

        startForegroundNotification();
    }

    private void startForegroundNotification() {
        if (notificationBuilder != null) {
            Notification notification = notificationBuilder.build();
            // flags is assigned rather than OR-ed, so FLAG_ONGOING_EVENT replaces any flags the
            // builder set and keeps the notification from being swiped away.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            startForeground(notificationId, notification);
        }
    }

    /**
     * The session is kept only through the token given to setSessionToken. Its session activity is
     * built in onCreate, before callbacks can be set, so it wraps an empty Intent.
     */
    private void setupMediaSession() {
        MediaSessionCompat mediaSession = new MediaSessionCompat(getApplicationContext(), "MediaPlayerService", null, PendingIntent.getActivity(MediaPlayerService2.this, 0, buildContentIntent(), pendingIntentFlags()));
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        PlaybackStateCompat state = new PlaybackStateCompat.Builder().setActions(
                PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        ).build();
        mediaSession.setPlaybackState(state);
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                // Only ACTION_DOWN posts a key code, so each press is posted once and not again on
                // release; the event still goes on to the default handling in super.
                if (mediaButtonEvent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                    final KeyEvent key = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (key.getAction() == KeyEvent.ACTION_DOWN) {
                        PlayerEventBus.getInstance().post(key.getKeyCode());
                    }
                }
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        });
        setSessionToken(mediaSession.getSessionToken());
    }

    /**
     * With callbacks set, CLEAR_TOP and SINGLE_TOP bring an existing activity forward instead of
     * stacking a new one, and the action marks the start as a reopen from the notification.
     */
    private Intent buildContentIntent() {
        if (callbacks != null) {
            Intent intent = callbacks.createActivityIntent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction("action.reopen.from.notification");
            return intent;
        }
        return new Intent();
    }

    private int pendingIntentFlags() {
        // From Android S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT lets a rebuilt PendingIntent replace the extras of a matching
        // existing one.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * The intent is stored even while callbacks is null, so the next rebuild shows its title and
     * artwork. Actions match case-insensitively. Notify starts playback without touching the
     * notification, information and pause rebuild it as paused, play rebuilds it as playing, and
     * any other action is only stored.
     */
    public void handleIntent(MediaPlayerServiceIntent serviceIntent) {
        currentIntent = serviceIntent;
        if (callbacks != null) {
            if ("velvitro.reader.media.player.notify".equalsIgnoreCase(currentIntent.getAction())) {
                callbacks.play(currentIntent);
            } else if ("velvitro.reader.media.player.information".equalsIgnoreCase(currentIntent.getAction())) {
                showNotification(true);
            } else if ("velvitro.reader.media.player.pause".equalsIgnoreCase(currentIntent.getAction())) {
                showNotification(true);
            } else if ("velvitro.reader.media.player.play".equalsIgnoreCase(currentIntent.getAction())) {
                showNotification(false);
            }
        }
    }

    private boolean isMediaPlaying() {
        return callbacks == null || callbacks.isPlaying();
    }

    private Bitmap loadArtwork() {
        // Without image bytes the notification has no large icon; decodeByteArray also returns
        // null for bytes it cannot decode.
        if (currentIntent != null && currentIntent.getImage() != null) {
            byte[] cover = currentIntent.getImage();
            return BitmapFactory.decodeByteArray(cover, 0, cover.length);
        } else {
            return null;
        }
    }

    private String getCurrentTitle() {
        return currentIntent != null ? currentIntent.getTitle() : "";
    }

    private String getCurrentSubtitle() {
        // Uses the chapter when an intent exists; otherwise it falls back to getCurrentTitle,
        // which is then the empty string.
        return currentIntent != null ? currentIntent.getChapter() : getCurrentTitle();
    }

    public void setCallbacks(MediaPlayer callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Handed out by onBind; a client in the same process calls getService and then setCallbacks to
     * connect playback.
     */
    public class LocalBinder extends Binder {
        public MediaPlayerService2 getService() {
            return MediaPlayerService2.this;
        }
    }
}
