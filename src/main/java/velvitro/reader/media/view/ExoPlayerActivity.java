/*
 * Drives a playback screen for either audio or video content. In onPostCreate the intent is read
 * through MediaPresenter, setMediaType then inflates the matching layout into the media container
 * and rebinds views, and playMedia or handleIntent pass a URI and start position to the base class
 * through sendMediaState. Each play/pause request goes through sendPlayPause, which also updates
 * the loading view, the controller, keep-screen-on and any deferred sleep timer on the UI thread.
 * The player manager and the current activity live in static fields, so each onCreate replaces
 * what an earlier instance set. A countdown sleep timer, bookmark and chapter overlays, and media
 * key codes delivered through update complete the screen.
 */
package velvitro.reader.media.view;

import androidx.media3.common.util.Util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import es.velvitro.eleo.R;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Observable;

import velvitro.reader.base.view.BasePlayerActivity;
import velvitro.reader.media.view.widgets.BookmarkDialogFragment;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.media.view.widgets.SleeperTimerDialogFragment;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import app.reader.storage.AppUtils;

import analytics.AnalyticsTracker;

import di.ServiceLocator;

import mediaview.PlaybackView;

import mediaplayer.ExoPlayerManager;

import presenter.MediaPresenter;

public class ExoPlayerActivity extends BasePlayerActivity<ExoPlayerManager>
        implements PlaybackView,
        SleeperTimerDialogFragment.SleepTimerListener, BookmarkDialogFragment.BookmarkSaveListener {


    /**
     * Static, so it is shared beyond a single activity instance; onCreate overwrites it with a new
     * manager each time, and the static notifyMediaChanged reaches it without an instance.
     */
    private static ExoPlayerManager mediaPlayer;
    private static final CookieManager defaultCookieManager = new CookieManager();
    @BindView(R.id.chapter_name)
    TextView chapterName;
    @BindView(R.id.exo_overlay_view)
    ExoPlayerMotionView exoOverlayView;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;
    @BindView(R.id.media_container)
    FrameLayout mediaContainer;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.player_controller)
    PlayerController playerController;
    @BindView(R.id.player_content_controller)
    PlayerContentController playerContentController;
    @BindView(R.id.player_view)
    PlayerView playerView;
    /**
     * Set to the most recently created activity in onCreate; notifyMediaChanged checks it before
     * touching the shared player.
     */
    private static ExoPlayerActivity activeInstance;
    private View audioView;
    private View videoView;
    private MediaPresenter mediaPresenter;
    /**
     * When true, selecting a media entry does not force playback to start.
     */
    private boolean ignoreAutoPlay = false;
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    private BookmarkDialogFragment bookmarkFragment;
    /**
     * True until playback first starts; it is passed to the presenter so the initial start can be
     * told apart from later resumes.
     */
    private boolean firstLoad = true;
    private AudioManager audioManager2;
    /**
     * Milliseconds left on the sleep timer, where 0 means no timer; refreshed on each countdown
     * tick and increased by onSleepTimerSelected.
     */
    private long sleepTimeRemaining = 0;
    private CountDownTimer sleepCountDown;
    private boolean sleepTimerActive;
    /**
     * Set when a sleep time is chosen while paused; the countdown then starts on the next switch
     * to playing in onPlaybackReady.
     */
    private boolean pendingSleepTimer = false;
    private SleeperTimerDialogFragment sleeperTimerFragment;
    /**
     * Position in ms to seek to once the player reports ready; 0 means no pending seek.
     */
    private long pendingPosition = 0;
    private final Runnable mediaRunnable = new Runnable() {
        @Override
        public void run() {
            mediaPlayer.getExoPlayer();
        }
    };

    private Handler handler = new Handler();
    /**
     * Toggles the media container: with a video layout and the container visible it hides it,
     * otherwise it shows it. When a video layout exists it also schedules a hide 5 s later, so a
     * container shown by a tap disappears on its own. Example: video playing with the container
     * hidden, a tap shows it, and 5000 ms later it is GONE again.
     */
    private final Runnable hideControllerTask = new Runnable() {
        private void hideMediaContainer() {
            mediaContainer.setVisibility(View.GONE);
        }

        @Override
        public void run() {
            mediaContainer.setVisibility((videoView != null && mediaContainer.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
            if (handler != null && videoView != null) {
                mediaContainer.postDelayed(this::hideMediaContainer, 5000);
            }
        }
    };
    /**
     * URI taken from the intent by loadIntentMedia; restartPlayback prefers it over reading the
     * intent again.
     */
    private Uri pendingUri = null;

    static {
        // Accepts only cookies set by the server the request was sent to, rejecting third-party
        // cookies.
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * The audio layout is inflated once and reused; the setup below runs only when the audio view
     * is not already the first child, so repeated calls for audio content change nothing.
     */
    private void showAudioLayout() {
        if (audioView == null) {
            audioView = LayoutInflater.from(this).inflate(R.layout.fragment_media_audio, null, true);
        }

        if (mediaContainer.getChildCount() == 0 || mediaContainer.getChildAt(0) != audioView) {
            hideActionBarSubtitle();
            playerView.setVisibility(View.GONE);
            // Index 0 places the layout beneath any views already in the container.
            mediaContainer.addView(audioView, 0);
            mediaContainer.setVisibility(View.VISIBLE);
            // Binding again after the layout is added picks up the optional views it contains,
            // such as the controllers, title and chapter name.
            ButterKnife.bind(this);
            // Mode 0 configures the dialogs, overlay and content controller for audio; the video
            // path uses 1.
            sleeperTimerFragment = SleeperTimerDialogFragment.newInstance(0);
            sleeperTimerFragment.setListener(this);
            bookmarkFragment = BookmarkDialogFragment.newInstance(0);
            bookmarkFragment.setListener(this);
            exoOverlayView.setMode(0);
            if (playerContentController != null) {
                playerContentController.setMode(0);
            }

            // Both outcomes end in notifyPlayerInformation, on failure directly and on success
            // after the thumbnail is set; returning false leaves Glide's normal result handling in
            // place.
            GlideHelper.getInstance().loadBitmap(getBaseContext(), mediaPresenter.getThumbnailUrl(), new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    notifyPlayerInformation();
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource != null) {
                        // The ImageView update is posted to the UI thread so it runs there
                        // whichever thread delivers the bitmap.
                        runOnUiThread(() -> showThumbnail(resource));
                    }
                    return false;
                }

                private void showThumbnail(Bitmap resource) {
                    ((AppCompatImageView) ExoPlayerActivity.this.findViewById(R.id.info_thumbnail)).setImageBitmap(resource);
                    notifyPlayerInformation();
                }
            });

        }
    }

    /**
     * Video counterpart of showAudioLayout: the same inflate-once and first-child check, but it
     * shows the PlayerView, applies the video window mode and uses mode 1.
     */
    private void showVideoLayout() {
        if (videoView == null) {
            videoView = LayoutInflater.from(this).inflate(R.layout.fragment_media_video, null, true);
        }

        if (mediaContainer.getChildCount() == 0 || mediaContainer.getChildAt(0) != videoView) {

            applyVideoWindowMode();
            playerView.setVisibility(View.VISIBLE);
            mediaContainer.addView(videoView, 0);
            mediaContainer.setVisibility(View.VISIBLE);
            ButterKnife.bind(this);
            sleeperTimerFragment = SleeperTimerDialogFragment.newInstance(1);
            sleeperTimerFragment.setListener(this);
            bookmarkFragment = BookmarkDialogFragment.newInstance(1);
            bookmarkFragment.setListener(this);
            exoOverlayView.setMode(1);
            if (playerContentController != null) {
                playerContentController.setMode(1);
            }
            // First run of the toggle 5 s after the video layout appears; since the container was
            // just made visible, this run hides it.
            new Handler().postDelayed(hideControllerTask, 5000);
        }
    }

    private void setKeepScreenOn(Boolean keepScreenOn) {
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPlaybackEvent() {
    }

    @Override
    public void showBookmarkDialog() {
        // Playback is paused before the dialog opens; the visibility check keeps it from being
        // shown a second time.
        if (playerController != null) {
            mediaPlayer.getPlayer().setPlayWhenReady(false);
        }
        if (bookmarkFragment != null && !bookmarkFragment.isVisible()) {
            bookmarkFragment.show(getSupportFragmentManager());
        }
    }

    @Override
    public void stopPlayback() {
        // The dialog's timer is cleared only while a timer runs; the pause then goes through
        // sendPlayPause so the views update as for any pause, before the presenter saves state.
        if (sleepTimerActive) {
            sleeperTimerFragment.clearTimer();
        }
        sendPlayPause(false);
        mediaPresenter.saveState();
    }

    @Override
    public double getPlaybackSpeed() {
        mediaPlayer.getExoPlayer();
        return 0;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        try {
            PlaybackParameters parameters = new PlaybackParameters(speed);
            mediaPlayer.getPlayer().setPlaybackParameters(parameters);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Do nothing.
    }

    /**
     * Does nothing when the intent carries no media; otherwise it prepares the player, keeps the
     * URI for restartPlayback and wires the chapter overlay to the presenter.
     */
    private void loadIntentMedia() {
        if (mediaPresenter.hasMedia(getIntent())) {
            prepareMedia();
            pendingUri = mediaPresenter.getMediaUri(getIntent());
            exoOverlayView.setChapterAdapter(mediaPresenter.getChapterAdapter());
            exoOverlayView.setListener(mediaPresenter);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the UI thread after each play/pause request. On play it hides the loading view and
     * starts a sleep timer that was deferred while paused; the controller icon, the presenter and,
     * for video only, the keep-screen-on flag then follow the new state.
     */
    private void onPlaybackReady(boolean playWhenReady) {


        if (mediaPlayer != null){
            mediaPlayer.getExoPlayer();
        }
        if (playWhenReady) {
            loadingView.setVisibility(View.GONE);

            if (pendingSleepTimer) {
                startSleepTimer(sleepTimeRemaining);
                pendingSleepTimer = false;
            }
        }

        if (playerController != null) {
            playerController.setPlaying(playWhenReady);
        }

        // firstLoad is read before it is cleared, so the presenter sees true on every call up to
        // and including the first play.
        mediaPresenter.onPlayStateChanged(playWhenReady, firstLoad);
        if (playWhenReady) {
            firstLoad = false;
        }

        if (videoView != null) {
            setKeepScreenOn(playWhenReady);
        }
    }

    private void setBookmarks(List<Integer> publicBookmarks) {
        playerController.setBookmark(publicBookmarks);
    }

    private void showChapterName(String string) {
        chapterName.setText(string);
    }

    private void showTitleName(String string) {
        titleName.setText(string);
    }

    public static void notifyMediaChanged(String pid) {
        if (activeInstance != null) {
            mediaPlayer.getExoPlayer();
        }
    }

    /**
     * Replaces any running countdown with one of time ms that ticks about once a second. Each tick
     * stores the remainder and refreshes both the controller and the dialog; on finish the player
     * is paused, the flag cleared and the dialog reset. Example: 900000 ms counts down for 15
     * minutes and then pauses playback.
     */
    private void startSleepTimer(long time) {
        if (sleepCountDown != null) {
            sleepCountDown.cancel();
        }
        sleepTimerActive = true;
        sleepCountDown = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sleepTimeRemaining = millisUntilFinished;
                updateSleepUi();
            }

            @Override
            public void onFinish() {
                sleepTimeRemaining = 0;
                if (playerContentController != null) {
                    playerContentController.showSleepTimer(false, 0);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.getPlayer().setPlayWhenReady(false);
                }
                sleepTimerActive = false;
                sleeperTimerFragment.clearTimer();
            }
        }.start();
    }

    private void updateSleepUi() {
        if (playerContentController != null) {
            playerContentController.showSleepTimer(sleepTimerActive, sleepTimeRemaining);
        }
        if (sleeperTimerFragment != null) {
            sleeperTimerFragment.setTimerState(sleepTimerActive, sleepTimeRemaining);
        }
    }

    private void savePosition() {
        // The position is converted from ms to whole seconds, dropping the fraction: 125500 ms is
        // stored as 125.
        mediaPresenter.updatePosition((int) (getPosition() / 1000));
        mediaPresenter.saveState();
    }

    /**
     * Resets controller playback and screen orientation, saves the position and releases the
     * keep-screen-on flag before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (playerController != null) {
            playerController.resetPlayback();
        }
        applyScreenOrientation();
        savePosition();
        setKeepScreenOn(false);
        super.onDestroy();
    }

    @Override
    public void seekTo(long position) {
        if (sleepTimeRemaining > 0) {
            mediaPlayer.getPlayer().seekTo(position);
        } else {
            mediaPlayer.getPlayer().seekTo(position);
        }
    }

    @Override
    public long getDuration() {
        mediaPlayer.getExoPlayer();
        return 0;
    }

    @Override
    public long getPosition() {
        mediaPlayer.getExoPlayer();
        return 0;
    }

    @Override
    public void showTitle(String title) {
        if (titleName != null) {
            titleName.post(() -> showTitleName(title));
        }
    }

    @Override
    public void showChapter(String chapterName) {
        if (this.chapterName != null) {
            this.chapterName.post(() -> showChapterName(chapterName));
        }
    }

    public void prepareMedia() {
        mediaPlayer.getExoPlayer();
    }

    /**
     * contentType 1 selects the audio layout and any other value, including 0, the video layout.
     * The controllers exist only after a layout has been bound, so they are wired to the presenter
     * afterwards.
     */
    @Override
    public void setMediaType(int contentType) {
        if (contentType == 1) {
            showAudioLayout();
        } else {
            showVideoLayout();
        }

        if (playerController != null) {
            mediaPlayer.getExoPlayer();
            playerController.setPlayer(null);
            playerController.setPresenter(mediaPresenter);
        }

        if (playerContentController != null) {
            playerContentController.setListener(mediaPresenter);
        }
    }

    @Override
    public void setPendingPosition(long position) {
        pendingPosition = position;
    }

    /**
     * Closes the overlay's playback state, posts the loading indicator if it is hidden, and hands
     * the parsed URL and start position to the base class; the is_ocs extra defaults to false.
     */
    @Override
    public void playMedia(String url, long position) {
        exoOverlayView.onFinishPlayback();
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.post(() -> showLoading());
        }

        sendMediaState(getIntent().getBooleanExtra("is_ocs", false), Uri.parse(url), position);
    }

    @Override
    public void showSleepTimer() {
        // The event name depends on whether the audio layout has been inflated.
        analytics.trackEvent(audioView != null ? "EVENT_AUDIO_SLEEP_TIMER" : "EVENT_VIDEO_SLEEP_TIMER");
        // Shown only when the dialog is neither added nor visible, so repeated taps do not open it
        // twice.
        if (!sleeperTimerFragment.isAdded() && !sleeperTimerFragment.isVisible()) {
            sleeperTimerFragment.show(getSupportFragmentManager());
        }
    }

    @Override
    public void showChapters() {
        exoOverlayView.setChapterAdapter(mediaPresenter.getChapterAdapter());
        exoOverlayView.open();
    }

    /**
     * A value of 0 cancels the timer, -1 sets it to the time left in the current media, and any
     * other value is added to the remaining time. Example: choosing 300000 with 600000 left gives
     * 900000 ms. An added time counts down only while playing; otherwise it waits in
     * pendingSleepTimer for onPlaybackReady.
     */
    @Override
    public void onSleepTimerSelected(long value) {
        // Selections that arrive after the activity is destroyed are ignored.
        if (isDestroyed()) {
            return;
        }

        if (value == 0) {
            sleepTimeRemaining = 0;
            sleepTimerActive = false;
            if (sleepCountDown != null) {
                sleepCountDown.cancel();
            }
            updateSleepUi();
        } else if (value == -1) {
            Player player = mediaPlayer.getPlayer();
            // Example: a duration of 3600000 and a position of 1000000 give a 2600000 ms
            // countdown.
            startSleepTimer(player.getDuration() - player.getCurrentPosition());
        } else {
            sleepTimeRemaining += value;
            if (playerController != null && playerController.isPlaying()) {
                startSleepTimer(sleepTimeRemaining);
            } else {
                pendingSleepTimer = true;
                updateSleepUi();
            }
        }

        onPlaybackEvent();
    }

    @Override
    public void seekBy(long position) {
        mediaPlayer.getExoPlayer();
    }

    @Override
    public void onMediaSelected(String description) {
        // Selecting an entry starts playback unless ignoreAutoPlay is set, and the presenter then
        // loads it.
        if (!ignoreAutoPlay && playerController != null) {
            playerController.setPlayWhenReady(true);
        }
        mediaPresenter.selectMedia(description);
    }

    /**
     * Each play/pause request also runs onPlaybackReady on the UI thread, so the views update even
     * when the request comes from a background thread.
     */
    @Override
    public void sendPlayPause(boolean playWhenReady) {
        super.sendPlayPause(playWhenReady);
        runOnUiThread(() -> onPlaybackReady(playWhenReady));
    }

    @Override
    public void onPlayerReady() {
        mediaPlayer.getExoPlayer();
        // The pending position is applied once and then reset, so later ready events do not seek
        // again.
        if (pendingPosition != 0) {
            seekTo(pendingPosition);
            pendingPosition = 0;
        }
    }

    @Override
    public void setContentAccessible(boolean activate) {
        // NO_HIDE_DESCENDANTS hides the container and all of its children from accessibility
        // services, not just the container itself.
        mediaContainer.setImportantForAccessibility(activate ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @Override
    public void onBookmarksLoaded(List<Integer> publicBookmarks) {
        if (playerController != null) {
            playerController.post(() -> setBookmarks(publicBookmarks));
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        mediaPlayer.getExoPlayer();
    }

    @Override
    protected ExoPlayerManager getPresenter() {
        return mediaPlayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static fields are reassigned here, replacing whatever an earlier instance set.
        activeInstance = this;
        audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.exo_player_activity);
        // Binds the views in the activity layout; layouts added later in setMediaType are bound
        // again there.
        ButterKnife.bind(this);

        setupWindow();
        // The presenter receives this activity as its view and is created after the player
        // manager.
        mediaPlayer = new ExoPlayerManager(this,this);
        mediaPresenter = new MediaPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the PlayerView is also resumed in onStart, because a paused activity can
        // stay visible in multi-window mode; onResume resumes it on every version.
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests full audio focus for music playback with this activity as the listener, so
        // later focus changes arrive in onAudioFocusChange.
        if (audioManager2 != null) {
            audioManager2.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        if (Util.SDK_INT > 23) {
            mediaPlayer.getExoPlayer();
        }
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        // Work on pause happens only on API 23 and lower; newer versions handle the same case in
        // onStop. The position is saved before the view and controller are paused.
        if (mediaPlayer != null && mediaPlayer.getPlayer() != null && !mediaPlayer.getPlayer().w() && Util.SDK_INT <= 23) {
            savePosition();
            if (playerView != null) {
                playerView.onPause();
            }
            if (playerController != null) {
                playerController.pausePlayback();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // API 24 and later counterpart of the onPause branch; here controller playback is reset
        // rather than paused, and no position is saved.
        if (mediaPlayer != null && mediaPlayer.getPlayer() != null && !mediaPlayer.getPlayer().w() && Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            if (playerController != null) {
                playerController.resetPlayback();
            }
        }

        if (mediaPlayer != null){
            // The cache is cleared on every stop, whatever the API level.
            mediaPlayer.clearCache();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so the bound views exist when the intent's media is
        // loaded.
        mediaPresenter.loadIntent(getIntent());
        loadIntentMedia();
    }

    /**
     * A new intent replaces the media and sends it straight away from the presenter's start
     * position, while onPostCreate only prepares it.
     */
    @Override
    protected void handleIntent(Intent intent) {
        mediaPresenter.loadIntent(intent);
        loadIntentMedia();
        sendMediaState(intent.getBooleanExtra("is_ocs", false), mediaPresenter.getMediaUri(intent), mediaPresenter.getStartPosition());
    }

    @Override
    protected void restartPlayback() {
        // Uses the URI saved by loadIntentMedia when there is one, and falls back to the intent
        // otherwise.
        sendMediaState(getIntent().getBooleanExtra("is_ocs", false), pendingUri == null ? mediaPresenter.getMediaUri(getIntent()) : pendingUri, mediaPresenter.getStartPosition());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tablets keep their resize mode. On phones, landscape stretches the video to fill the
        // view and portrait fits it to the width.
        if (!AppUtils.isTablet(getApplicationContext())) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                applyLandscapeMode();
            } else {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            }
        }
    }

    @OnClick
    @Optional
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnTouch
    public void hideShowMediaController(View v, MotionEvent event) {
        // Reacts only to touch-down while the PlayerView is visible, and only the video layout
        // makes it visible.
        if (event.getAction() == MotionEvent.ACTION_DOWN && playerView.getVisibility() == View.VISIBLE) {
            new Handler().post(hideControllerTask);
        }
    }

    @OnClick
    @Optional
    public void showBookmarkButtonClick(View view) {
        analytics.trackEvent(audioView == null ? "EVENT_OPEN_BOOKMARKS_LIST_VIDEO" : "EVENT_OPEN_BOOKMARKS_LIST_AUDIO");
        exoOverlayView.setBookmarkAdapter(mediaPresenter.getBookmarkAdapter());
        // The mode follows the inflated layout: 1 when no audio view exists, otherwise 0.
        exoOverlayView.setMode(audioView == null ? 1 : 0);
        exoOverlayView.open();
    }

    @Override
    public void onBackPressed() {
        // Every back press finishes the screen with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Receives key codes from an observed source. Previous and next skip chapters, and each of the
     * play, pause, play/pause and stop keys toggles playWhenReady rather than setting a fixed
     * state. Other codes and non-Integer data are ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof Integer) {
            switch ((int) data) {
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    analytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER");
                    if (mediaPresenter != null) {
                        mediaPresenter.previousChapter();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    analytics.trackEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER");
                    if (mediaPresenter != null) {
                        mediaPresenter.nextChapter();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    mediaPlayer.getPlayer().setPlayWhenReady(!mediaPlayer.getPlayer().getPlayWhenReady());
                    break;
            }
        }
    }
}
