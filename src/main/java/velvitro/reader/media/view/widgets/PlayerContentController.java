/*
 * A row of player controls that forwards taps to a PlayerControlsListener and keeps two labels
 * current: the playback speed and the sleep timer. Taps are dispatched by view id in
 * onViewClicked, except on the speed label, which cycles locally through a fixed list of rates
 * before reporting the new one. setMode tints all eight bound views with either a styled colour
 * attribute or a mode default. showSleepTimer updates the timer label from any thread by posting
 * to it.
 */
package velvitro.reader.media.view.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;



import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PlayerContentController extends ConstraintLayout {

    /**
     * Cycle order starts at normal speed and rises to 2x, then wraps to the slow rates: from 2x at
     * index 4 the next tap gives 0.25x, and after 0.75x at index 7 the modulo returns to 1x.
     */
    private final float[] playbackSpeeds = new float[]{1.f, 1.25f, 1.5f, 1.75f, 2.f, .25f, .5f, .75f};
    /**
     * The pattern has no hour field: 125000 ms formats as 02:05, and 3725000 ms, one hour two
     * minutes five seconds, also shows 02:05.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    @BindView(R.id.bookmark)
    AppCompatImageButton bookmark;
    @BindView(R.id.content)
    AppCompatImageButton content;
    @BindView(R.id.rate_speed)
    AppCompatTextView rateSpeed;
    @BindView(R.id.information)
    AppCompatImageButton information;
    @BindView(R.id.volume)
    AppCompatImageButton volume;
    @BindView(R.id.sleep_timer)
    AppCompatImageButton sleepTimer;
    @BindView(R.id.sleep_timer_label)
    AppCompatTextView sleepTimerLabel;
    @BindView(R.id.subtitles)
    AppCompatImageButton subtitles;

    @BindString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END)
    String endToChapterLabel;
    @BindString(R.string.PLAYER_SPEED_SLEEP_TIMER)
    String strPlaybackSpeed;

    private PlayerControlsListener listener;
    private int speedIndex = 0;

    /**
     * Obtained in init and kept so setMode can read the controller colour attribute any time after
     * construction.
     */
    private TypedArray styledAttributes;

    public PlayerContentController(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_player_content_controller, this, true);
        ButterKnife.bind(this);
        // speedIndex is 0 here, so the label starts at 1x; NumberFormat follows the default
        // locale, so 1.25 reads 1,25x where a comma is the decimal separator.
        rateSpeed.setText(NumberFormat.getNumberInstance().format(playbackSpeeds[speedIndex]).concat("x"));
    }

    private void init(Context context, AttributeSet attrs) {
        // The remaining time is a duration, so it must not be shifted by the local time zone
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        inflateLayout(context);
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PlayerContentController);
    }

    private void updateSleepTimerLabel(boolean chapterEnded, long time) {
        // chapterEnded wins over the time: the label shows the end-of-chapter text and counts as
        // active even when time is 0 or negative.
        sleepTimerLabel.setVisibility(chapterEnded || time > 0 ? VISIBLE : GONE);
        sleepTimerLabel.setText(chapterEnded ? endToChapterLabel : timeFormat.format(new Date(time)));
        if(chapterEnded || time > 0) {
            sleepTimer.setContentDescription(getContext().getString(R.string.PLAYER_SLEEP_TIMER_TITLE) + "  " + getContext().getString(R.string.ACCESSIBILITY_ACTIVE));
        } else {
            sleepTimer.setContentDescription(getContext().getString(R.string.PLAYER_SLEEP_TIMER_TITLE) + " " + getContext().getString(R.string.ACCESSIBILITY_INACTIVE));
        }
    }

    private void announceSpeed(NumberFormat numberInstance) {
        rateSpeed.announceForAccessibility(
                strPlaybackSpeed.concat(
                        " ").concat(numberInstance.format(playbackSpeeds[speedIndex])));
    }

    private void cycleSpeed() {
        final NumberFormat numberInstance = NumberFormat.getNumberInstance();
        speedIndex = (speedIndex + 1) % playbackSpeeds.length;
        rateSpeed.setText(numberInstance.format(playbackSpeeds[speedIndex]).concat("x"));
        // The spoken announcement is posted 250 ms after the label changes; it is the speed string
        // plus the rate, without the x suffix.
        rateSpeed.postDelayed(() -> announceSpeed(numberInstance), 250);
        // listener is not checked here because onViewClicked, the only caller, reaches this only
        // when a listener is set.
        listener.onSpeedChanged(playbackSpeeds[speedIndex]);
    }

    private void applyTint(int color) {
        rateSpeed.setTextColor(color);
        sleepTimerLabel.setTextColor(color);
        ImageViewCompat.setImageTintList(content, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(subtitles, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(sleepTimer, ColorStateList.valueOf(color));
        // Resets the sleep timer description to inactive, so showSleepTimer has to run after
        // setMode to restore the active wording.
        sleepTimer.setContentDescription(getContext().getString(R.string.PLAYER_SLEEP_TIMER_TITLE) + " " + getContext().getString(R.string.ACCESSIBILITY_INACTIVE));
        ImageViewCompat.setImageTintList(volume, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(bookmark, ColorStateList.valueOf(color));
        ImageViewCompat.setImageTintList(information, ColorStateList.valueOf(color));
    }

    public void setListener(PlayerControlsListener listener) {
        this.listener = listener;
    }

    public void showSleepTimer(boolean chapterEnded, long time) {
        // Posting to the label runs the update on the main thread, so code on other threads can
        // call this.
        sleepTimerLabel.post(() -> updateSleepTimerLabel(chapterEnded, time));
    }

    @OnClick
    public void onViewClicked(View view) {
        // Without a listener every tap is ignored, the speed label included, so the rate does not
        // cycle either.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.content: {
                    listener.onContentClicked();
                    break;
                }
                case R.id.subtitles: {
                    listener.onSubtitlesClicked();
                    break;
                }
                case R.id.sleep_timer: {
                    listener.onSleepTimerClicked();
                    break;
                }
                case R.id.rate_speed: {
                    cycleSpeed();
                    break;
                }
                case R.id.volume: {
                    listener.onVolumeClicked();
                    break;
                }
                case R.id.bookmark: {
                    listener.onBookmarkClicked();
                    break;
                }
                case R.id.information: {
                    listener.onInformationClicked();
                    break;
                }
            }
        }
    }

    public void setMode(int mode) {
        // Mode 1 picks color_video_80; any other value uses color_06.
        int defaultColor = ContextCompat.getColor(getContext(), (mode == 1 ? R.color.color_video_80 : R.color.color_06));
        // The controller colour attribute overrides the mode color; without it the mode default
        // applies.
        int color = styledAttributes.getColor(R.styleable.PlayerContentController_controllerColor, defaultColor);
        applyTint(color);
    }

    public interface PlayerControlsListener {

        void onBookmarkClicked();

        void onVolumeClicked();

        void onSubtitlesClicked();

        void onSleepTimerClicked();

        /**
         * Receives the multiplier just selected, such as 1.25f after one tap from 1x.
         */
        void onSpeedChanged(float speed);

        void onInformationClicked();

        void onContentClicked();
    }

}
