/*
 * Base activity for media-playing screens. On start it binds to MediaPlayerService2 and, once
 * connected, gives the service the subclass's presenter as its callbacks. Playback commands and
 * track details go to the service as foreground-service intents. Three sources drive the
 * PlayerController view in the layout: audio focus loss, the noisy-audio broadcast and key codes
 * posted on PlayerEventBus. Setup is split across onCreate (audio focus), onStart (binding) and
 * onPostCreate (receiver and event-bus observer). onDestroy stops the service, releases the
 * presenter's player and then removes those registrations.
 */
package velvitro.reader.base.view;

import androidx.core.content.ContextCompat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.ForegroundServiceStartNotAllowedException;

import es.velvitro.eleo.R;

import java.io.ByteArrayOutputStream;
import java.util.Observable;
import java.util.Observer;

import app.base.BaseActivity;
import app.media.worker.MediaNotificationWorker;
import app.media.worker.MediaPlayerService2;

import velvitro.reader.main.view.intents.OpenMainActivityByView;
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;
import velvitro.reader.media.view.widgets.PlayerController;

import events.PlayerEventBus;
import settings.AppSettings;
import mediaplayer.MediaPlayer;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Subclasses supply the presenter, handle new intents and are told when the service connects. The
 * layout is expected to hold the player controller, title, chapter and thumbnail views, and each
 * is looked up by id every time it is used.
 */
public abstract class BasePlayerActivity<T extends MediaPlayer> extends BaseActivity implements Observer, AudioManager.OnAudioFocusChangeListener {

    /**
     * Set in onServiceConnected and null until the binding completes, which is why
     * stopPlayerService checks it before stopping the service.
     */
    private MediaPlayerService2 playerService;
    private boolean serviceBound;
    private AudioManager audioManager;
    private ComponentName mediaButtonReceiver;
    /**
     * Used by onStart to bind and by stopPlayerService to unbind.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MediaPlayerService2.LocalBinder binder = (MediaPlayerService2.LocalBinder) service;
            playerService = binder.getService();
            // Callbacks are attached before onServiceReady, so the subclass hook sees a service
            // already wired to its presenter; serviceBound is still false while that hook runs.
            playerService.setCallbacks(getPresenter());
            onServiceReady();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    protected abstract MediaPlayer getPresenter();

    protected abstract void onIntentReceived(Intent intent);

    protected abstract void onServiceReady();

    /**
     * Copies the intent's extras into WorkManager Data for the fallback worker. Only String,
     * Integer, Boolean, Long, Double, Float and byte[] values carry over; any other extra is
     * dropped. A null intent gives empty Data, and an intent without extras gives at most the
     * action entry.
     */
    private static Data buildWorkerData(Intent intent) {
        Data.Builder dataBuilder = new Data.Builder();
        if (intent != null) {
            if (intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value instanceof String) {
                        dataBuilder.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        dataBuilder.putInt(key, (Integer) value);
                    } else if (value instanceof Boolean) {
                        dataBuilder.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Long) {
                        dataBuilder.putLong(key, (Long) value);
                    } else if (value instanceof Double) {
                        dataBuilder.putDouble(key, (Double) value);
                    } else if (value instanceof Float) {
                        dataBuilder.putFloat(key, (Float) value);
                    } else if (value instanceof byte[]) {
                        dataBuilder.putByteArray(key, (byte[]) value);
                    }
                }
            }
            // Written after the loop, so the action replaces any extra that already used the key
            // type_notification_media.
            if (intent.getAction() != null)
                dataBuilder.putString("type_notification_media", intent.getAction());
        }
        return dataBuilder.build();
    }

    /**
     * Registered in onPostCreate. It pauses when the system reports audio becoming noisy, such as
     * headphones being unplugged, and does nothing if the layout has no player controller.
     */
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && getPlayerController() != null) {
                getPlayerController().setPlayWhenReady(false);
            }
        }
    };

    /**
     * Every command method ends here. Nothing is sent once the activity is finishing or destroyed;
     * otherwise the intent starts the service in the foreground.
     */
    private void dispatchToService(MediaPlayerServiceIntent intent) {
        if (!isFinishing() && !isDestroyed()) {
            try {
                ContextCompat.startForegroundService(this, intent);
            } catch (Exception e) {
                // On Android 12 and later, when the exception says a foreground service may not start now, the same extras are
                // queued as a MediaNotificationWorker job tagged "WORKER_PLAYER" instead;
                // otherwise the failure is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e instanceof ForegroundServiceStartNotAllowedException) {
                    OneTimeWorkRequest mediaWork = new OneTimeWorkRequest
                            .Builder(MediaNotificationWorker.class)
                            .setInputData(buildWorkerData(intent))
                            .addTag("WORKER_PLAYER")
                            .build();
                    WorkManager.getInstance(getApplicationContext()).enqueue(mediaWork);
                }
            }
        }
    }

    /**
     * Returns the thumbnail view's bitmap as JPEG bytes at quality 10 on the 0 to 100 scale, or
     * null when the view is missing or has no drawable. The drawable must be a BitmapDrawable or
     * the cast fails.
     */
    private byte[] getThumbnailBytes() {

        if (findViewById(R.id.info_thumbnail) != null) {
            BitmapDrawable thumbDrawable = (BitmapDrawable) ((ImageView) findViewById(R.id.info_thumbnail)).getDrawable();

            if (thumbDrawable != null) {
                Bitmap thumbImage = thumbDrawable.getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                thumbImage.compress(Bitmap.CompressFormat.JPEG, 10, stream);
                return stream.toByteArray();

            }
        }

        return null;
    }

    /**
     * Returns null when the current layout lacks the controller view; the noisy receiver checks
     * for that before using it.
     */
    private PlayerController getPlayerController() {
        if (findViewById(R.id.player_controller) != null)
            return (PlayerController) findViewById(R.id.player_controller);
        else
            return null;
    }

    /**
     * Returns an empty string, not null, when the layout has no title view; getChapterText below
     * follows the same rule.
     */
    private String getTitleText() {
        if (findViewById(R.id.title_name) != null)
            return ((TextView) findViewById(R.id.title_name)).getText().toString();
        else
            return "";
    }

    private String getChapterText() {
        if (findViewById(R.id.chapter_name) != null)
            return ((TextView) findViewById(R.id.chapter_name)).getText().toString();
        else
            return "";
    }

    /**
     * Sends the current title, chapter and thumbnail under the information action. sendPlayPause
     * sends the same three fields under a play or pause action instead.
     */
    protected void notifyPlayerInformation() {
        MediaPlayerServiceIntent mediaIntent = new MediaPlayerServiceIntent(this, "velvitro.reader.media.player.information");
        mediaIntent.setTitle(getTitleText());
        mediaIntent.setChapter(getChapterText());
        mediaIntent.setImage(getThumbnailBytes());
        dispatchToService(mediaIntent);
    }

    protected void sendPlayPause(final boolean pause) {
        MediaPlayerServiceIntent mediaIntent = new MediaPlayerServiceIntent(this, pause ? "velvitro.reader.media.player.pause" : "velvitro.reader.media.player.play");
        mediaIntent.setTitle(getTitleText());
        mediaIntent.setChapter(getChapterText());
        mediaIntent.setImage(getThumbnailBytes());
        dispatchToService(mediaIntent);
    }

    /**
     * Carries only a message, under the notify action.
     */
    protected void sendNotification(String message) {
        MediaPlayerServiceIntent mediaIntent = new MediaPlayerServiceIntent(this, "velvitro.reader.media.player.notify");
        mediaIntent.setContent(message);
        dispatchToService(mediaIntent);
    }

    /**
     * accessUri must not be null because toString is called on it. lastPosition goes out through
     * setLength and shouldPlay through setOcs, under the same notify action that sendNotification
     * uses.
     */
    protected void sendMediaState(boolean shouldPlay, Uri accessUri, long lastPosition) {
        MediaPlayerServiceIntent mediaIntent = new MediaPlayerServiceIntent(this, "velvitro.reader.media.player.notify");
        mediaIntent.setOcs(shouldPlay);
        mediaIntent.setUri(accessUri.toString());
        mediaIntent.setLength(lastPosition);
        dispatchToService(mediaIntent);
    }

    /**
     * Stops the service if it was ever connected, then unbinds the connection made in onStart.
     */
    private void stopPlayerService() {
        if (playerService != null) {
            playerService.stopSelf();
        }
        unbindService(serviceConnection);
    }

    /**
     * Undoes the registrations from onPostCreate. unregisterReceiver throws if the receiver is not
     * registered, so that failure is swallowed to let teardown continue.
     */
    private void unregisterAll() {
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        try {
            unregisterReceiver(noisyReceiver);
        } catch (Exception e) {
            // ignored
        }
        PlayerEventBus.getInstance().deleteObserver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.applyTo(this);
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        // Requests lasting focus for the music stream with this activity as listener, so later
        // focus changes arrive in onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent whose action equals the reopen-from-notification action, in any letter case,
        // is not passed to onIntentReceived. An intent with a null action always is.
        if (intent.getAction() == null || !"action.reopen.from.notification".equalsIgnoreCase(intent.getAction())) {
            onIntentReceived(intent);
        }
    }

    @Override
    protected void onStart() {
        Intent playIntent = new Intent(this, MediaPlayerService2.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The rest of the setup
        // completes later, in the connection's callbacks.
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        super.onStart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        PlayerEventBus.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Order of teardown: the service is stopped and unbound, then the presenter's player is
        // released, then the receivers and observer are removed, and only then does the superclass
        // run.
        stopPlayerService();
        getPresenter().releasePlayer();
        unregisterAll();
        super.onDestroy();
    }

    /**
     * Receives key codes posted on PlayerEventBus and replays them as clicks on the controller's
     * buttons. Non-Integer arguments and other key codes are ignored.
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof Integer) {
            switch (((Integer) arg)) {
                // Play, pause, play-pause and stop all map to the same play-button click.
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    getPlayerController().onViewClicked(findViewById(R.id.exo_play));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    getPlayerController().onViewClicked(findViewById(R.id.exo_prev));
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    getPlayerController().onViewClicked(findViewById(R.id.exo_next));
                    break;
            }
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus-loss values are negative (-1 loss, -2 transient, -3 transient with ducking
        // allowed), so every loss pauses, even one that only allows ducking. Gains are positive
        // and leave playback alone.
        if (focusChange <= 0)
            //LOSS -> PAUSE
            getPlayerController().setPlayWhenReady(false);
    }

    /**
     * Does not call super, so the activity is not finished: it opens the main activity on the
     * bookshelf graph and moves this task to the back.
     */
    @Override
    public void onBackPressed() {
        startActivity(new OpenMainActivityByView(this, R.id.bookshelf_nav_graph));
        moveTaskToBack(true);
    }
}
