/*
 * Runs the audiobook player screen: onCreate binds the layout views, then onPostCreate builds the
 * FindawayPlayer, wires it into the controllers and dialogs, and wraps it in the AudioEnginePlayer
 * presenter that getPresenter returns. The player and presenter call back into the PlaybackView
 * and PlayerListener methods here, which post UI changes onto views or the UI thread. A sleep
 * timer lives in playbackPosition, playing and timerPending: onTimerSet arms it, onPauseChanged
 * suspends and resumes it, and a CountDownTimer pauses the player when it runs out. Media key
 * codes arriving through update drive play, pause and chapter skips.
 */
package velvitro.reader.quanerel.view;

import es.velvitro.eleo.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.player.AudioEnginePlayer;
import app.player.PlayerListener;

import audio.FindawayPlayer;

import io.audioengine.mobile.PlaybackEvent;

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
import velvitro.reader.utils.widgets.ThumbnailImageView;

import di.ServiceLocator;

import media.PlaybackView;

import mediaplayer.MediaPlayer;

import analytics.AnalyticsTracker;

import utils.StringUtils;

public class QuanerelActivity extends BasePlayerActivity<AudioEnginePlayer>
        implements PlaybackView, SleeperTimerDialogFragment.SleepTimerListener,
        BookmarkDialogFragment.BookmarkSaveListener, PlayerListener {

    /**
     * Format that setChapterText fills with the chapter number.
     */
    @BindString(R.string.STRING_CHAPTER_READ_FORMAT)
    String chapterFormat;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.chapter_name)
    TextView chapterName;
    @BindView(R.id.horizontal_guideline)
    Guideline horizontalGuideline;
    @BindView(R.id.exo_overlay_view)
    ExoPlayerMotionView exoOverlayView;
    @BindView(R.id.media_controller)
    ConstraintLayout mediaController;
    @BindView(R.id.info_thumbnail)
    ThumbnailImageView infoThumbnail;
    @BindView(R.id.player_controller)
    PlayerController playerController;
    @BindView(R.id.player_content_controller)
    PlayerContentController playerContentController;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;

    private SleeperTimerDialogFragment sleeperTimerDialog;
    private CountDownTimer sleepTimer;
    private BookmarkDialogFragment bookmarkDialog;

    /**
     * Created in onPostCreate, so getPresenter returns null before then.
     */
    private AudioEnginePlayer presenter;
    /**
     * Null until onPostCreate; getPosition, getProgressPercent, update, onBookmarkSaved and
     * onDestroy check for that.
     */
    private FindawayPlayer player;
    /**
     * Holds the sleep timer's remaining milliseconds, or the chapter duration for end-of-chapter;
     * onTick rewrites it each second and a resume restarts the countdown from it.
     */
    private long playbackPosition;
    /**
     * Whether the sleep timer is shown as running, as passed to showSleepTimer and setTimerState;
     * the method parameters with the same name are separate values.
     */
    private boolean playing;
    /**
     * Set when a timed sleep is chosen while the controller is not playing, so that
     * onPauseChanged(false) starts the countdown later.
     */
    private boolean timerPending = false;

    private final AnalyticsTracker analytics =
            ServiceLocator.get(AnalyticsTracker.class);

    /**
     * Set through setUserPaused; when it is true, onBookmarkSaved does not resume playback.
     */
    private boolean userPaused = false;

    /**
     * Runs once for each scheduleEndCheck call; it pauses and clears the timer dialog only when
     * the current position is at or below 1000 ms, and otherwise does nothing and is not posted
     * again.
     */
    private final Runnable endCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (player.getCurrentPosition() <= 1000) {
                player.pause();
                playing = false;
                sleeperTimerDialog.clearTimer();
            }
        }
    };

    private void setControllerEnabled(boolean enabled) {
        playerController.setPlaying(enabled);
    }

    private void setControllerVisible(boolean playing) {
        this.playerController.setPlaying(playing);
    }

    @Override
    protected void onIntentReceived(Intent objects) {
        // Replaces the stored intent, so onServiceReady reads the extras of the newest intent.
        this.setIntent(objects);
    }

    @Override
    protected MediaPlayer getPresenter() {
        return presenter;
    }

    @Override
    protected void onServiceReady() {
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and that null is passed on to
        // sendNotification.
        String mContentId = intent.getStringExtra("extra_content_id");
        sendNotification(mContentId);
    }


    @Override
    public void setChapterName(String chapterName) {
        if (this.chapterName != null) {
            this.chapterName.post(() -> {
                setChapterText(chapterName);
            });
        }
        // Getting a chapter name counts as playback having started: it hides the loading view and
        // sets the controller to playing.
        sendPlayPause(true);
    }


    @Override
    public void scheduleEndCheck() {
        // Posts only while the sleep timer is marked active; new Handler() binds to the calling
        // thread's looper.
        if (playing) {
            new Handler().post(endCheckRunnable);
        }
    }

    @Override
    public void showSleeperTimer() {
        sleeperTimerDialog.show(getSupportFragmentManager());
    }

    @Override
    public void showBookmarks() {
        // Pauses before the dialog opens, and onBookmarkSaved resumes afterwards unless userPaused
        // is set; the visibility check keeps the dialog from being shown twice.
        player.pause();
        if (bookmarkDialog != null && !bookmarkDialog.isVisible()) {
            bookmarkDialog.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void startPlayer() {
        if (this.playerController != null) {
            this.playerController.animatePlayButton();
        }
    }

    @Override
    public void showChapters() {
        exoOverlayView.setChapterAdapter(player.getChapterAdapter());
        exoOverlayView.open();
    }

    private void setChapterText(String chapterName) {
        // parseIntSafe turns the chapter name into a number, so "3" is formatted as the integer 3.
        this.chapterName.setText(String.format(chapterFormat, StringUtils.parseIntSafe(chapterName)));
    }

    @Override
    public void setBookmarks(List<Integer> bookmarks) {
        if (playerController != null)
            playerController.setBookmark(bookmarks);
    }

    @Override
    public void sendPlayPause(boolean playing) {
        super.sendPlayPause(playing);
        // The controller update goes through runOnUiThread, so any thread can call this method.
        if (playerController != null)
            runOnUiThread(() -> setControllerEnabled(playing));
        // Playing always hides the loader, but not playing shows it only when it is hidden and the
        // player is still loading, so a plain pause leaves it hidden.
        if (playing) {
            loadingView.post(this::hideLoadingView);
        } else if (loadingView.getVisibility() == View.GONE && player.isLoading()) {
            loadingView.post(this::showLoadingView);
        }
    }

    @Override
    public void onChapterChanged(int chapterIndex) {
    }

    @Override
    public void loadThumbnail(String thumbnail) {
        GlideHelper.getInstance().with(getBaseContext()).load(thumbnail)
                .centerCrop()
                .into(infoThumbnail);
    }

    @Override
    public void updateOverlay() {
        exoOverlayView.setListener(player);
    }

    @Override
    public void hideOverlay() {
        exoOverlayView.close();
    }

    @Override
    public void onTrackChanged(String title, long totalTime) {
    }

    // 0 cancels the sleep timer, -1 sleeps at the end of the current chapter
    @Override
    public void onTimerSet(long time) {
        // Cancelling also drops any pending start and resets the shown countdown to zero.
        if (time == 0) {
            playbackPosition = 0;
            playing = false;
            if (sleepTimer != null) {
                sleepTimer.cancel();
                sleepTimer = null;
            }
            timerPending = false;
            updatePlayerState();
        } else if (time == -1) {
            // End of chapter: the full duration is shown and no CountDownTimer runs, so the stop
            // depends on the scheduleEndCheck call below.
            playbackPosition = player.getDuration();
            playing = true;
            updatePlayerState();
        } else {
            // Adds to whatever remains: choosing 600000 ms with 300000 ms left restarts the
            // countdown at 900000 ms, and when nothing is set it starts from the chosen time.
            playbackPosition += time;
            playing = true;
            // Starts now only if the controller shows playback; otherwise the start waits in
            // timerPending.
            if (playerController.isPlaying()) {
                startSleepTimer(playbackPosition);
            } else {
                timerPending = true;
                updatePlayerState();
            }
        }
        scheduleEndCheck();
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        sendPlayPause(playing);
        runOnUiThread(() -> setControllerVisible(playing));
    }

    @Override
    public void onPauseChanged(boolean paused) {
        // Pausing cancels the countdown but keeps sleepTimer non-null, so the next resume restarts
        // it from the last ticked remainder; paused with 240000 ms left, it resumes with 240000
        // ms.
        if (paused) {
            if (sleepTimer != null) {
                sleepTimer.cancel();
            }
            return;
        }
        if (sleepTimer != null || timerPending) {
            timerPending = false;
            startSleepTimer(playbackPosition);
        }
    }

    @Override
    public void onPlaybackEvent(PlaybackEvent playbackEvent) {
    }

    @Override
    public long getPosition() {
        // Returns 0 until the player exists.
        return player != null ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public void onEvent(PlaybackEvent playbackEvent) {
    }

    private void startSleepTimer(long time) {
        // Cancelling first keeps a single countdown running, and the 1000 ms interval gives one UI
        // update per second.
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        sleepTimer = new CountDownTimer(time, 1000L) {
            public void onTick(long millisUntilFinished) {
                playbackPosition = millisUntilFinished;
                updatePlayerState();
            }

            public void onFinish() {
                // Clearing the reference stops onPauseChanged from restarting a timer that has
                // already finished.
                sleepTimer = null;
                playbackPosition = 0;
                playerContentController.showSleepTimer(false, 0);
                player.pause();
                playing = false;
                sleeperTimerDialog.clearTimer();
            }
        }.start();
    }

    private void updatePlayerState() {
        // Pushes the same state to the on-screen timer and, once it exists, to the timer dialog.
        playerContentController.showSleepTimer(playing, playbackPosition);
        if (sleeperTimerDialog != null) {
            sleeperTimerDialog.setTimerState(playing, playbackPosition);
        }
    }

    @Override
    public void setBookTitle(String title) {
        if (titleName != null) {
            titleName.post(() -> {
                setTitleText(title);
            });
        }
    }

    private void setTitleText(String title) {
        titleName.setText(title);
    }

    @Override
    public void hideLoading() {
        loadingView.post(this::hideLoadingIndicator);
    }

    private void hideLoadingIndicator() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        super.showErrorDialog(message);
    }

    @Override
    public void togglePlayPause() {
        // When not playing this resumes playback, otherwise it pauses; either way the state is then saved.
        if (!playerController.isPlaying()) {
            player.play(true);
        } else {
            player.pause();
        }
        player.saveState();
    }

    @Override
    public void setUserPaused(boolean userPaused) {
        this.userPaused = userPaused;
    }

    @Override
    public void onPositionChanged(long l) {
        //Nothing to do
    }

    @Override
    public void onProgressChanged(long progress) {
        //Nothing to do
    }

    @Override
    public double getProgressPercent() {
        // A positive duration is required, which avoids dividing by zero; 30000 ms of 120000 ms
        // gives 25.0.
        return player != null && player.getDuration() > 0 ? (getPosition() * 100.0 / player.getDuration()) : 0D;
    }


    @Override
    public void onBookmarkChanged(long position) {
        // nothing to do
    }

    @Override
    public void onBookmarkSaved(String title) {
        if (player != null) {
            player.addBookmark(title);
        }
        // Resumes after a bookmark is saved unless userPaused is set.
        if (!userPaused && playerController != null) {
            playerController.setPlayWhenReady(true);
        }
    }

    @Override
    public void setScreenAccessible(boolean state) {
        // false hides the whole window's view tree from accessibility services, and true makes it
        // reachable again.
        getWindow().getDecorView().
                setImportantForAccessibility(state
                        ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                );
    }

    @Override
    public void onBufferingDone() {
        //Nothing to do
    }

    @Override
    public void onSpeedChanged(float speed) {
        //Nothing to do
    }

    @OnClick
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick
    public void showBookmarkButtonClick(View button) {
        // Opens the overlay on the bookmark list; showChapters uses the same overlay with the
        // chapter list.
        exoOverlayView.setBookmarkAdapter(player.getBookmarkAdapter());
        exoOverlayView.open();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before
        // onPostCreate uses the bound controllers.
        setContentView(es.velvitro.eleo.R.layout.exo_quanerel_player_activity);
        ButterKnife.bind(this);
        hideActionBarSubtitle();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so onFinish cannot reach the player once it has stopped;
        // the player saves its state after stopping.
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }
        if (playerController != null) {
            playerController.resetPlayback();
        }
        if (player != null) {
            player.stop();
            player.saveState();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the slide animation for this transition away from the screen.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Built with this activity, then shared by both controllers, the overlay and the
        // presenter.
        player = new FindawayPlayer(this);
        playerController.setPlayer(player);
        playerController.setPresenter(player);
        playerContentController.setListener(player);

        exoOverlayView.setMode(0);
        sleeperTimerDialog = SleeperTimerDialogFragment.newInstance(0);
        sleeperTimerDialog.setListener(this);
        bookmarkDialog = BookmarkDialogFragment.newInstance(0);
        bookmarkDialog.setListener(this);
        // Created last, so getPresenter returns null until onPostCreate finishes.
        presenter = new AudioEnginePlayer(this, player);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only Integer key codes are handled and other payloads are ignored; each case logs its
        // analytics event even when no player exists yet.
        if (o instanceof Integer) {
            switch ((int) o) {
                // PLAY and PLAY_PAUSE both resume playback; the toggle key never pauses here.
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    analytics.logEvent("EVENT_AUDIO_PLAY_MINIPLAYER");
                    if (player != null) {
                        player.play(true);
                    }
                    break;
                // STOP is treated as a pause, not a stop.
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    analytics.logEvent("EVENT_AUDIO_PAUSE_MINIPLAYER");
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    analytics.logEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER");
                    if (player != null) {
                        player.nextChapter();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    analytics.logEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER");
                    if (player != null) {
                        player.previousChapter();
                    }
                    break;
            }
        }
    }
}
