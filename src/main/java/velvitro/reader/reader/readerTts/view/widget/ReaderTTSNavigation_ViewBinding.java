/*
 * Wires ReaderTTSNavigation's @BindView fields and its @OnClick handler to an inflated hierarchy,
 * and undoes both. The constructor assigns eleven views by id and gives the four clickable ones a
 * listener that calls target.onClick. It keeps those four views so unbind can detach their
 * listeners. unbind clears every field and listener, and a second call does nothing.
 */
package velvitro.reader.reader.readerTts.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class ReaderTTSNavigation_ViewBinding implements Unbinder {
    private ReaderTTSNavigation target;
    /**
     * Kept only so unbind can remove this view's click listener; target's own field is set from
     * the same view.
     */
    private View togglePlayView;
    private View skipNextView;
    private View skipPrevView;
    private View closeButtonView;

    public ReaderTTSNavigation_ViewBinding(ReaderTTSNavigation target, View source) {
        this.target = target;

        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.mRateSpeechSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_rate_speech, "field 'mRateSpeechSeekBar'", AppCompatSeekBar.class);
        target.mTextSpeechRateCaption = Utils.findRequiredViewAsType(source, R.id.text_progress_rate_speech_caption, "field 'mTextSpeechRateCaption'", TextView.class);
        target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.text_progress_rate_speech, "field 'mTextProgress'", TextView.class);
        // One lookup serves both the field and the click handler, so the message names both.
        // castView then checks the type required by the field.
        View view = Utils.findRequiredView(source, R.id.toggle_play, "field 'playPause' and method 'onClick'");
        target.playPause = Utils.castView(view, R.id.toggle_play, "field 'playPause'", AppCompatImageButton.class);
        this.togglePlayView = view;
        // The debouncing listener ignores a click that follows another before the main thread
        // re-enables clicks, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same handler, which picks the action by
                // view id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_next, "field 'ibSkipNext' and method 'onClick'");
        target.ibSkipNext = Utils.castView(view, R.id.skip_next, "field 'ibSkipNext'", AppCompatImageButton.class);
        this.skipNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_prev, "field 'ibSkipPrev' and method 'onClick'");
        target.ibSkipPrev = Utils.castView(view, R.id.skip_prev, "field 'ibSkipPrev'", AppCompatImageButton.class);
        this.skipPrevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two rate icons are only looked up for tinting; they get no listener.
        target.ivIconSpeedStart = Utils.findRequiredViewAsType(source, R.id.text_speech_rate_icon_start, "field 'ivIconSpeedStart'", AppCompatImageView.class);
        target.ivIconSpeedEnd = Utils.findRequiredViewAsType(source, R.id.text_speech_rate_icon_end, "field 'ivIconSpeedEnd'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onClick'");
        target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", AppCompatTextView.class);
        this.closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looked up as a plain View because only its background is set.
        target.handlerIndicator = Utils.findRequiredView(source, R.id.handler_indicator, "field 'handlerIndicator'");
    }

    @Override
    public void unbind() {
        ReaderTTSNavigation target = this.target;
        // A second unbind finds target cleared and returns before touching the listener views.
        if (target == null) {
            return;
        }
        this.target = null;

        target.clMain = null;
        target.mRateSpeechSeekBar = null;
        target.mTextSpeechRateCaption = null;
        target.mTextProgress = null;
        target.playPause = null;
        target.ibSkipNext = null;
        target.ibSkipPrev = null;
        target.ivIconSpeedStart = null;
        target.ivIconSpeedEnd = null;
        target.closeButton = null;
        target.handlerIndicator = null;

        // Detaching the listeners drops their captured references to target, so child views no
        // longer keep the navigation bar reachable.
        togglePlayView.setOnClickListener(null);
        togglePlayView = null;
        skipNextView.setOnClickListener(null);
        skipNextView = null;
        skipPrevView.setOnClickListener(null);
        skipPrevView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
