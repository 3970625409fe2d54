/*
 * Provides the control bar of the text-to-speech panel: play/pause, skip back and forward, a
 * speech rate slider and an optional close button, all coloured from a ReaderTheme. Button clicks
 * and the final slider value go to a NavigationEvents listener, while the rate label follows the
 * slider as it moves. The host calls setNavigationEvents to receive events, setStyleReader to
 * apply colours, and showPlaying or showPaused to switch the play button icon.
 */
package velvitro.reader.reader.readerTts.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import di.ServiceLocator;
import app.prefs.AppExtensionsKt;
import features.FeatureFlags;
import theme.ReaderTheme;
import app.reader.storage.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import java.text.DecimalFormat;

import kotlin.Lazy;

public class ReaderTTSNavigation extends ConstraintLayout {
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.progress_rate_speech)
    AppCompatSeekBar mRateSpeechSeekBar;
    @BindView(R.id.text_progress_rate_speech_caption)
    TextView mTextSpeechRateCaption;
    @BindView(R.id.text_progress_rate_speech)
    TextView mTextProgress;
    @BindView(R.id.toggle_play)
    AppCompatImageButton playPause;
    @BindView(R.id.skip_next)
    AppCompatImageButton ibSkipNext;
    @BindView(R.id.skip_prev)
    AppCompatImageButton ibSkipPrev;
    @BindView(R.id.text_speech_rate_icon_start)
    AppCompatImageView ivIconSpeedStart;
    @BindView(R.id.text_speech_rate_icon_end)
    AppCompatImageView ivIconSpeedEnd;
    @BindView(R.id.handler_indicator)
    View handlerIndicator;
    @BindView(R.id.closeButton)
    AppCompatTextView closeButton;
    /**
     * Last rate computed by the slider, from 0.5 to 2.0. It is sent to the listener only when a
     * touch on the slider ends.
     */
    private double speedRate = 1.0;
    private NavigationEvents navigationEvents;
    private ReaderTheme readerTheme;
    private View rootView;
    /**
     * Read once in init to decide whether the close button appears.
     */
    private Lazy<FeatureFlags> settingsProvider = ServiceLocator.inject(FeatureFlags.class);

    public ReaderTTSNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The pattern keeps at most one decimal place: 1.0 shows as 1x, 1.25 as 1.2x because
     * DecimalFormat rounds half-even, and 2.0 as 2x.
     */
    final DecimalFormat rateFormat = new DecimalFormat("#.#x");

    private void applyBackground() {
        clMain.setBackground(readerTheme.getNavigationBackground(getContext()));
    }

    private void applyIconTints() {

        // Play/pause gets both a background tint and an icon filter. SRC_IN recolours each
        // drawable while keeping its shape from alpha. Color.parseColor throws on any string it
        // cannot parse.
        playPause.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(readerTheme.getIconColor(getContext()))));

        ibSkipNext.setColorFilter(Color.parseColor(readerTheme.getIconColor(getContext())),
                android.graphics.PorterDuff.Mode.SRC_IN);

        ibSkipPrev.setColorFilter(Color.parseColor(readerTheme.getIconColor(getContext())),
                android.graphics.PorterDuff.Mode.SRC_IN);

        ivIconSpeedStart.setColorFilter(Color.parseColor(readerTheme.getIconColor(getContext())),
                android.graphics.PorterDuff.Mode.SRC_IN);

        playPause.setColorFilter(Color.parseColor(readerTheme.getIconColor(getContext())),
                android.graphics.PorterDuff.Mode.SRC_IN);

        ivIconSpeedEnd.setColorFilter(Color.parseColor(readerTheme.getIconColor(getContext())),
                android.graphics.PorterDuff.Mode.SRC_IN);

        handlerIndicator.setBackground(readerTheme.getHandlerBackground(getContext()));
    }

    private void applySeekBarTints() {
        mRateSpeechSeekBar.getThumb().setColorFilter(Color.parseColor(readerTheme.getSeekBarColor(getContext())),
                PorterDuff.Mode.SRC_IN);

        mRateSpeechSeekBar.getProgressDrawable()
                .setColorFilter(Color.parseColor(readerTheme.getSeekBarColor(getContext())),
                        android.graphics.PorterDuff.Mode.SRC_IN);

        // Guarded because the seek bar may have no background drawable.
        if (mRateSpeechSeekBar.getBackground() != null) {
            mRateSpeechSeekBar.getBackground().setColorFilter(
                    Color.parseColor(readerTheme.getSeekBarBackgroundColor(getContext())),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    private void applyTextColors() {
        mTextProgress.setTextColor(Color.parseColor(readerTheme.getTextColor(getContext())));
        mTextSpeechRateCaption.setTextColor(Color.parseColor(readerTheme.getTextColor(getContext())));
        this.closeButton.setTextColor(Color.parseColor(readerTheme.getCloseButtonColor(getContext())));
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this view itself, so rootView is this layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_tts_reader_navigation, this, true);
        ButterKnife.bind(this, rootView);

        // Runs before the change listener is attached, so progress 33 triggers no callback. The
        // label is set to 1x directly.
        resetSeekBar();

        mRateSpeechSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0..100 to a speech rate of 0.5x..2.0x
                speedRate = (progress / 100.0) * 1.5 + 0.5;
                // Example: progress 50 gives 1.25, labelled 1.2x. While dragging only the label
                // changes; the listener hears nothing until onStopTrackingTouch.
                setRateAndNotify(speedRate);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With no listener set, a drag only moves the label.
                if (navigationEvents != null)
                    navigationEvents.onRateChanged(speedRate);
            }
        });

        // Posted so the initial play icon is set on the UI queue after inflation.
        playPause.post(() -> setPlayIcon());

        updateWidth();
        updateCloseButton();
    }

    private void setPlayIcon() {
        playPause.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.i_play_48));
    }

    private void setPauseIcon() {
        playPause.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.i_pause_48));
    }

    private void resetPlayIcon() {
        // Uses the same drawable as setPlayIcon.
        playPause.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.i_play_48));
    }

    private void updateRateText(double speed) {
        mTextProgress.setText(rateFormat.format(speed));
    }

    private void updateWidth() {
        final int orientation = getResources().getConfiguration().orientation;
        final ViewGroup.LayoutParams layoutParams = clMain.getLayoutParams();
        // Same width rule as the card in ReaderTTSItemView, so the bar and the card line up.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || AppUtils.isTablet()) {
            layoutParams.width = AppUtils.toScreenPixels(414);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        clMain.setLayoutParams(layoutParams);
    }

    private void resetSeekBar() {
        // A progress of 33 corresponds to a speech rate of about 1.0x
        mRateSpeechSeekBar.setProgress(33);
        setRateAndNotify(1.0D);
    }

    private void updateCloseButton() {
        // Checked only at init, so a later change to the flag does not update the button.
        if (settingsProvider.getValue().isAccessibilityEnabled()) {
            closeButton.setVisibility(VISIBLE);
            AppExtensionsKt.setUnderlinedText(closeButton, getContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE));
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    private void setRateAndNotify(double rate) {
        // Only posts a label update; no listener is called here.
        mTextProgress.post(() -> updateRateText(rate));
    }

    @OnClick({R.id.toggle_play, R.id.skip_next, R.id.skip_prev, R.id.closeButton})
    public void onClick(View view) {
        // Clicks that arrive before setNavigationEvents are dropped.
        if (navigationEvents == null)
            return;

        final int id = view.getId();

        // Dispatches by view id, because all four clickable views share this one handler.
        if (id == R.id.skip_prev) {
            navigationEvents.onSkipPrev();
        } else if (id == R.id.toggle_play) {
            navigationEvents.onPlayPauseClicked();
        } else if (id == R.id.skip_next) {
            navigationEvents.onSkipNext();
        } else if (id == R.id.closeButton) {
            navigationEvents.onClose();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        updateWidth();
        super.onConfigurationChanged(newConfig);
    }

    public void setNavigationEvents(NavigationEvents navigationEvents) {
        this.navigationEvents = navigationEvents;
    }

    public void setStyleReader(ReaderTheme readerTheme) {
        // The theme must be stored first because every apply method reads it, and this is the only
        // place they run.
        this.readerTheme = readerTheme;
        applyIconTints();
        applyTextColors();
        applyBackground();
        applySeekBarTints();
    }

    public void showPlaying() {
        // Posted like the other icon changes, so icon switches apply in call order.
        playPause.post(() -> setPauseIcon());
    }

    public void showPaused() {
        playPause.post(() -> resetPlayIcon());
    }

    /**
     * ReaderTTSItemView implements this interface. onRateChanged receives a rate between 0.5 and
     * 2.0.
     */
    public interface NavigationEvents {
        void onClose();

        void onSkipNext();

        void onPlayPauseClicked();

        void onRateChanged(double rateSpeech);

        void onSkipPrev();
    }
}
