/*
 * A ConstraintLayout that inflates a row of audio or video transport controls, binds and tints
 * them, and drives them from a PlayerControls instance and a BookmarkActionListener. The
 * constructor reads the XML attributes, which fix the accent color and the mode before setupViews
 * inflates and binds the layout. setPlayer and setPresenter must be called before the buttons, the
 * seek bar or the timers use those fields. setPlaying(true) starts three repeating jobs: a
 * one-second refresh that also reports the position, a ten-second progress report and a
 * thirty-second bookmark sync. stopUpdates removes the last two, while the first stops
 * rescheduling itself once the playing flag is false.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import velvitro.reader.utils.widgets.DottedSeekBar;

import app.photodialog.PlayPauseDrawable;

import player.PlayerControls;

import app.reader.storage.DateFormats;
import app.reader.storage.AppUtils;


import presenters.BookmarkActionListener;

import analytics.AnalyticsTracker;

import locator.ServiceLocator;

public class PlayerController extends ConstraintLayout {

    /**
     * Created in applyTint and switched between its playing and paused shapes with animation.
     */
    PlayPauseDrawable playPauseDrawable;
    /**
     * Read from the playerAccentColor attribute, falling back to a color resource, and applied to
     * all five buttons.
     */
    private int accentColor;
    /**
     * The view's own record of playback state: setPlaying ignores a repeated value, and every
     * timer loop checks it before rescheduling.
     */
    private boolean playing = false;
    private PlayerControls player;
    private BookmarkActionListener presenter;
    /**
     * Resolved when the field initializers run, which is before readAttributes is called from the
     * constructor.
     */
    private final AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);
    /**
     * These fields are filled by PlayerController_ViewBinding during setupViews and set back to
     * null by its unbind.
     */
    @BindView(R.id.exo_prev)
    AppCompatImageView previous;
    @BindView(R.id.exo_rew)
    AppCompatImageView backReplay;
    @BindView(R.id.exo_play)
    AppCompatImageView playPause;
    @BindView(R.id.exo_ffwd)
    AppCompatImageView forwardReplay;
    @BindView(R.id.exo_next)
    AppCompatImageView next;
    @BindView(R.id.player_progress)
    DottedSeekBar playerProgress;
    @BindView(R.id.exo_position_player)
    TextView exoPosition;
    @BindView(R.id.exo_duration_player)
    TextView exoDuration;
    @BindString(R.string.STRING_MEDIA_TIME_PLAYED)
    String strTimePlayed;
    @BindString(R.string.STRING_MEDIA_TIME_LEFT)
    String strTimeLeft;

    /**
     * A Handler built without a Looper argument uses the Looper of the thread that creates it, so
     * the runnables run on that thread.
     */
    private Handler progressHandler = new Handler();
    private Handler bookmarkHandler = new Handler();
    /**
     * 0 selects the audio layout; it is parsed from the playerMode attribute and must be set
     * before setupViews inflates.
     */
    private int mode = 0;


    public PlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes ends by calling setupViews, so all inflation, binding and tinting happen
        // inside the constructor.
        readAttributes(context, attrs);

    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // mode 0 uses the audio layout, any other value the video layout
        int layoutId = mode == 0 ? R.layout.layout_player_audio_controller : R.layout.layout_player_video_controller;
        // With attachToRoot set to true, inflate returns the parent, so view is this
        // PlayerController itself.
        View view = inflater.inflate(layoutId, this, true);

        // ButterKnife finds PlayerController_ViewBinding for this class and fills the fields.
        // applyTint has to come after it because it reads playPause and the other buttons.
        ButterKnife.bind(view);
        applyTint(accentColor);

        playerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // No seek is made without a presenter. player is also read here, so setPlayer must
                // have been called as well.
                if (presenter != null) {
                    analytics.trackEvent(
                            presenter.isAudio() ? "EVENT_AUDIO_PROGRESS_BAR" :
                                    "EVENT_VIDEO_PROGRESS_BAR");
                    // The progress value is treated as a percentage of
                    // player.getDuration(), and the result is divided by 1000 before it is
                    // passed on. For example, 50 percent of 120000 gives 60000, which becomes 60.
                    presenter.seekTo((seekBar.getProgress() * player.getDuration() / 100) / 1000);
                }

            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads playerAccentColor and playerMode from the attributes this view was declared with.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PlayerController);

        accentColor = attributes.getColor(R.styleable.PlayerController_playerAccentColor, context.getResources().getColor(R.color.color_video_80));
        // The parsed mode decides the layout in setupViews, which runs on the next line.
        mode = AppUtils.parseDigits(attributes.getString(R.styleable.PlayerController_playerMode));
        setupViews(context);
    }

    private void startPlayAnimation() {
        playPauseDrawable.toPlayingState(true);
    }

    private void stopPlayAnimation() {
        playPauseDrawable.toPausedState(true);
    }

    /**
     * Called only through setBookmark, which posts it so the dots are set on the UI thread.
     */
    private void showBookmarks(List positions) {
        playerProgress.setDots(positions);
    }

    /**
     * Recomputes the seek bar, the time labels and their accessibility descriptions from the
     * player. Nothing changes while the position or duration value is zero or negative.
     */
    private void updateProgress() {
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        long timeLeft = duration - position;

        if (position > 0 && duration > 0) {
            // Progress is a percentage of the duration. Position 30000 of duration 120000 gives
            // 100 * 30000 / 120000 = 25. Multiplying before dividing keeps the integer result from
            // collapsing to 0.
            playerProgress.setProgress((int) (100 * position / duration));
            playerProgress.setSecondaryProgress((int) (player.getPlaybackState() * 100 / position));

            // Splits the position into whole minutes and leftover seconds: 75500 ms gives 1 minute
            // and 75 - 60 = 15 seconds.
            long playedToMinutes = TimeUnit.MILLISECONDS.toMinutes(position);
            long playedToSeconds = TimeUnit.MILLISECONDS.toSeconds(position) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(position));
            // The remaining time is split the same way: 120000 - 75500 = 44500 ms gives 0 minutes
            // and 44 seconds.
            long timeLeftToMinutes = TimeUnit.MILLISECONDS.toMinutes(timeLeft);
            long timeLeftToSeconds = TimeUnit.MILLISECONDS.toSeconds(timeLeft) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeLeft));

            // strTimePlayed and strTimeLeft are format strings that take minutes, then seconds.
            // The joined text becomes the seek bar's spoken description.
            String contentDesc = String.format(strTimePlayed, playedToMinutes, playedToSeconds) + " , "
                    + String.format(strTimeLeft,
                    timeLeftToMinutes, timeLeftToSeconds);

            playerProgress.setContentDescription(contentDesc);
            // The visible labels format the raw milliseconds through DateFormats.formatTime, while
            // the descriptions use the minute and second split above.
            exoPosition.setText(DateFormats.formatTime(playerProgress.getContext(), player.getCurrentPosition()));
            exoPosition.setContentDescription(String.format(strTimePlayed,
                    playedToMinutes, playedToSeconds));
            exoDuration.setText(DateFormats.formatTime(playerProgress.getContext(), player.getDuration()));
            exoDuration.setContentDescription(String.format(strTimeLeft,
                    timeLeftToMinutes, timeLeftToSeconds));
        }
    }

    /**
     * Only pending posts of progressRunnable and bookmarkRunnable on the current handlers are
     * removed. The one-second loop started in setPlaying is on neither handler.
     */
    private void stopUpdates() {
        progressHandler.removeCallbacks(progressRunnable);
        bookmarkHandler.removeCallbacks(bookmarkRunnable);
    }

    /**
     * Runs once from setupViews. It replaces playPause's image with a new PlayPauseDrawable set to
     * the paused shape without animation, so the control starts out paused.
     */
    private void applyTint(int accentColor) {
        ImageViewCompat.setImageTintList(playPause, ColorStateList.valueOf(accentColor));
        playPauseDrawable = new PlayPauseDrawable(playPause);
        playPauseDrawable.toPausedState(false);
        playPauseDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);

        playPause.setImageDrawable(playPauseDrawable);

        ImageViewCompat.setImageTintList(backReplay, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(forwardReplay, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(next, ColorStateList.valueOf(accentColor));
        ImageViewCompat.setImageTintList(previous, ColorStateList.valueOf(accentColor));
    }

    private void refreshProgress() {
        // Defers updateProgress to the seek bar's UI-thread queue instead of running it inline, so
        // the seek issued just before it is called has been handed to the player first.
        playerProgress.post(this::updateProgress);
    }

    /**
     * Animates to the playing shape without touching the playing flag, so a later setPlaying(true)
     * still starts the timers.
     */
    public void animatePlayButton() {
        playPauseDrawable.toPlayingState(true);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Returning on an unchanged value keeps a second setPlaying(true) from starting a duplicate
     * set of timer loops.
     */
    public void setPlaying(boolean playing) {
        if ((this.playing == playing)) {
            return;
        }
        this.playing = playing;
        if (this.playing) {
            playPause.post(this::startPlayAnimation);
        } else {
            playPause.post(this::stopPlayAnimation);
        }
        if (this.playing) {
            // The one-second loop checks the flag before rescheduling and reports the position
            // afterwards. On the tick where playing has turned false it still calls
            // onPositionUpdate once and then ends. The presenter is used here without a null
            // check.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshProgress();
                    if (PlayerController.this.playing) {
                        new Handler().postDelayed(this, 1000);
                    }

                    presenter.onPositionUpdate(player.getCurrentPosition());
                }
            }, 1000);
            // The first progress report comes ten seconds after playback starts. progressRunnable
            // then repeats itself every ten seconds.
            if (progressHandler != null) {
                progressHandler = new Handler();
                progressHandler.postDelayed(progressRunnable, 10000);
            }
            // Syncs the bookmark right away, with the position in whole seconds (95800 ms gives
            // 95), and again every thirty seconds through bookmarkRunnable.
            if (bookmarkHandler != null && player != null) {
                presenter.syncBookmark((int) (player.getCurrentPosition() / 1000));
                bookmarkHandler = new Handler();
                bookmarkHandler.postDelayed(bookmarkRunnable, 30000);
            }
        } else {
            stopUpdates();
        }
    }

    /**
     * Reports the position in whole seconds and reposts itself every ten seconds for as long as
     * playing stays true.
     */
    final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            presenter.reportProgress((int) (player.getCurrentPosition() / 1000));
            if (playing && progressHandler != null) {
                progressHandler.postDelayed(this, 10000);
            }
        }
    };

    /**
     * Does the same as progressRunnable but calls syncBookmark, on a thirty-second period.
     */
    final Runnable bookmarkRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.syncBookmark((int) (player.getCurrentPosition() / 1000));
            if (playing && bookmarkHandler != null) {
                bookmarkHandler.postDelayed(this, 30000);
            }
        }
    };

    /**
     * Unlike setPlaying(false), this clears the flag without posting the pause animation, so the
     * icon keeps its current shape.
     */
    public void pausePlayback() {
        playing = false;
        stopUpdates();
    }

    /**
     * Takes the same steps as pausePlayback.
     */
    public void resetPlayback() {
        playing = false;
        stopUpdates();
    }

    /**
     * Clicks on the five buttons reach this method through PlayerController_ViewBinding. Nothing
     * happens until setPlayer has been called.
     */
    @OnClick({R.id.exo_prev, R.id.exo_rew, R.id.exo_play, R.id.exo_ffwd, R.id.exo_next})
    public void onViewClicked(View view) {
        if (player != null) {
            switch (view.getId()) {
                case R.id.exo_rew:
                    // The target is clamped at zero: from position 4000 the difference is -6000,
                    // so the seek goes to 0.
                    long rewindPosition = this.player.getCurrentPosition() - 10000;
                    if (rewindPosition <= 0) {
                        rewindPosition = 0;
                    }
                    // When there is no presenter, the video event name is logged.
                    analytics
                            .trackEvent(presenter != null && presenter.isAudio()
                                    ? "EVENT_AUDIO_SKIP_10S_BACKWARD"
                                    : "EVENT_VIDEO_SKIP_10S_BACKWARD");
                    this.player.seekTo(rewindPosition);
                    refreshProgress();
                    break;
                case R.id.exo_prev:
                    if (presenter != null) {
                        analytics
                                .trackEvent(presenter.isAudio()
                                        ? "EVENT_AUDIO_SKIP_CHAPTER_BACKWARD"
                                        : "EVENT_VIDEO_SKIP_CHAPTER_BACKWARD");

                        presenter.previousChapter();
                    }
                    break;
                case R.id.exo_play:
                    // Only the audio case is tracked. The name is chosen from the state before the
                    // toggle, so a tap while the player is playing logs EVENT_AUDIO_PLAY.
                    if (presenter != null && presenter.isAudio()) {
                        analytics.trackEvent(player.isPlaying()
                                ? "EVENT_AUDIO_PLAY"
                                : "EVENT_AUDIO_PAUSE");
                    }
                    // Passes the inverse of the current player state as the play-when-ready
                    // flag.
                    setPlayWhenReady(!player.isPlaying());
                    break;
                case R.id.exo_next:
                    if (presenter != null) {
                        analytics.trackEvent(
                                presenter.isAudio() ?
                                        "EVENT_AUDIO_SKIP_CHAPTER_FORWARD" :
                                        "EVENT_VIDEO_SKIP_CHAPTER_FORWARD");

                        presenter.nextChapter();
                    }
                    break;
                case R.id.exo_ffwd:
                    // From position 115000 with a duration of 120000, the sum 125000 is capped at
                    // 120000.
                    long forwardPosition = player.getCurrentPosition() + 10000;
                    // The target is capped at player.getDuration().
                    if (forwardPosition >= player.getDuration()) {
                        forwardPosition = player.getDuration();
                    }
                    analytics
                            .trackEvent(
                                    presenter != null && presenter.isAudio()
                                            ? "EVENT_AUDIO_SKIP_10S_FORWARD"
                                            : "EVENT_VIDEO_SKIP_10S_FORWARD"
                            );

                    player.seekTo(forwardPosition);
                    refreshProgress();
                    break;
            }
        }
    }

    /**
     * Posted so that showBookmarks sets the dots on the UI thread.
     */
    public void setBookmark(List<Integer> listSeconds) {
        playerProgress.post(() -> showBookmarks(listSeconds));
    }

    /**
     * setPlayer must have been called first, because the player field is used directly.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.player.setPlayWhenReady(playWhenReady);
    }

    public void setPlayer(PlayerControls player) {
        this.player = player;
    }

    public void setPresenter(BookmarkActionListener presenter) {
        this.presenter = presenter;
    }
}
