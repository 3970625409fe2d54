/*
 * A dialog for picking a sleep timer in five-minute steps or until the end of the chapter, and
 * passing the choice to a SleepTimerListener. In timeMillis the code treats -1 as the end of the
 * chapter and 0 as no timer. onCreateView inflates and binds the view, then applyMode recolors it
 * for mode 1 and shows either the editing buttons or only the delete button. Save, delete, end of
 * chapter and clearTimer all commit through onSaveTimeButtonClicked, which logs an audio or video
 * event by mode, notifies the listener and dismisses.
 */
package velvitro.reader.media.view.widgets;

import androidx.core.content.ContextCompat;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import features.FeatureFlags;

import kotlin.Lazy;

import app.reader.storage.DateFormats;


import analytics.AnalyticsTracker;

import locator.ServiceLocator;

public class SleeperTimerDialogFragment extends DialogFragment {

    private View rootView;

    private SleepTimerListener listener;

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.imgClose)
    AppCompatImageView imgClose;
    @BindView(R.id.text_value)
    AppCompatTextView textValue;
    @BindView(R.id.add_time_button)
    AppCompatButton addTimeButton;
    @BindView(R.id.remove_time_button)
    AppCompatButton removeTimeButton;
    @BindView(R.id.save_time_button)
    AppCompatButton saveTimeButton;
    @BindView(R.id.to_final_chapter_time_button)
    AppCompatButton toFinalChapterTimeButton;
    @BindView(R.id.delete_time_button)
    AppCompatButton deleteTimeButton;
    @BindString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END)
    String endToChapterLabel;
    /**
     * Kept across configuration changes together with the fragment, because onCreateView calls
     * setRetainInstance(true).
     */
    private long timeMillis;

    /**
     * Resolved lazily and read only in applyMode, where it decides whether the close icon is
     * shown.
     */
    private Lazy<FeatureFlags> featureFlags = ServiceLocator.inject(FeatureFlags.class);

    /**
     * This uses the bound views, so it must run after ButterKnife.bind. Any mode other than 1
     * keeps the colors from the layout.
     */
    private void applyMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_119));

            title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_16));
            textValue.setTextColor(ContextCompat.getColor(getContext(), R.color.color_16));

            imgClose.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_video_80),
                    PorterDuff.Mode.SRC_IN);

            addTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video_80));
            addTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));

            removeTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video_80));
            removeTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));

            saveTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video));
            saveTimeButton.setBackgroundDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.background_button_video));

            toFinalChapterTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video));
            toFinalChapterTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));

            deleteTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video_80));
            deleteTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));
        }

        // applyMode runs from onCreateView, so this choice reflects timeMillis at that moment. A
        // nonzero value, -1 included, offers only the delete button, and a later setTimerState
        // updates only the text.
        if (timeMillis != 0) {
            addTimeButton.setVisibility(View.GONE);
            removeTimeButton.setVisibility(View.GONE);
            saveTimeButton.setVisibility(View.GONE);
            toFinalChapterTimeButton.setVisibility(View.GONE);
            deleteTimeButton.setVisibility(View.VISIBLE);
        } else {
            addTimeButton.setVisibility(View.VISIBLE);
            removeTimeButton.setVisibility(View.VISIBLE);
            saveTimeButton.setVisibility(View.VISIBLE);
            toFinalChapterTimeButton.setVisibility(View.VISIBLE);
            deleteTimeButton.setVisibility(View.GONE);
        }

        imgClose.setVisibility(featureFlags.getValue().isEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * The mode is stored in the arguments bundle so onCreateView can read it back, even after the
     * fragment is recreated.
     */
    public static SleeperTimerDialogFragment newInstance(int mode) {
        SleeperTimerDialogFragment sleeperTimerDialogFragment = new SleeperTimerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("MODE", mode);
        sleeperTimerDialogFragment.setArguments(args);
        return sleeperTimerDialogFragment;
    }

    private int mode;

    /**
     * The null check lets setTimerState run before the view exists. onViewCreated fills the text
     * in again once it does.
     */
    private void updateTimeText() {
        if (textValue != null) {

            int minutes = DateFormats.toMinutes(timeMillis);

            // Minutes are padded to two digits and followed by a fixed ":00", so 5 minutes shows
            // as 05:00 and 45 minutes as 45:00.
            StringBuilder time = new StringBuilder(
                    minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes));

            // Any negative value shows the chapter-end label instead of a time.
            textValue.setText(timeMillis < 0L ? endToChapterLabel : time.append(":00").toString());
        }
    }

    public void setListener(SleepTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Commits 0 through the save path, so the listener receives 0 and the remove-timer event is
     * logged.
     */
    public void clearTimer() {
        timeMillis = 0L;
        onSaveTimeButtonClicked();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, this.getClass().getName());
    }

    /**
     * With forcedClose true the stored value is left unchanged and only the text is redrawn.
     */
    public void setTimerState(boolean forcedClose, long timeMillis) {
        if (!forcedClose) {
            this.timeMillis = timeMillis;
        }
        updateTimeText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sleeper_timer_layout, container);
        ButterKnife.bind(this, rootView);
        // Reads the mode that newInstance stored, defaulting to 0.
        applyMode(getArguments().getInt("MODE", 0));
        this.setCancelable(true);
        setRetainInstance(true);
        return rootView;
    }

    @OnClick
    public void closeDialog() {
        if (this.getDialog() != null && this.isAdded()) {
            this.dismiss();
        }

    }

    @OnClick
    public void onAddTimeButtonClicked() {
        // Each tap adds five minutes, which is 300000 ms.
        timeMillis += 300000L;
        updateTimeText();
    }

    @OnClick
    public void onDeleteTimeButtonClicked() {
        timeMillis = 0L;
        onSaveTimeButtonClicked();
    }

    @OnClick
    public void onRemoveTimeButtonClicked() {
        // Subtracts only while the value is positive: 300000 drops to 0, and 0 stays at 0.
        if (timeMillis > 0L) {
            timeMillis -= 300000L;
        }
        updateTimeText();
    }

    @OnClick
    public void onSaveTimeButtonClicked() {
        // Without a listener nothing is logged or reported, but the dialog is still dismissed
        // below.
        if (listener != null) {
            AnalyticsTracker analytics = ServiceLocator.get(AnalyticsTracker.class);

            // -1 and 0 are the sentinel values.
            if (timeMillis == -1) {
                analytics.trackEvent(mode == 0 ? "EVENT_AUDIO_SLEEP_TIMER_BY_CHAPTERS_END"
                        : "EVENT_VIDEO_SLEEP_TIMER_BY_CHAPTERS_END");
            } else if (timeMillis == 0) {
                analytics.trackEvent(mode == 0 ? "EVENT_AUDIO_REMOVE_SLEEP_TIMER"
                        : "EVENT_VIDEO_REMOVE_SLEEP_TIMER");
            } else {
                analytics.trackEvent(mode == 0 ? "EVENT_AUDIO_SLEEP_TIMER_BY_TIME"
                        : "EVENT_VIDEO_SLEEP_TIMER_BY_TIME");
            }

            listener.onTimerSet(timeMillis);
        }

        // Dismisses only when a dialog exists and the fragment is attached.
        if (this.getDialog() != null && this.isAdded()) {
            this.dismiss();
        }

    }

    @OnClick
    public void onToFinalChapterTimeButtonClicked() {
        // -1 is the chapter-end value tested in onSaveTimeButtonClicked and in updateTimeText.
        timeMillis = -1L;
        onSaveTimeButtonClicked();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTimeText();
    }

    /**
     * Receives timeMillis as committed, with -1 and 0 carrying the meanings tested in
     * onSaveTimeButtonClicked.
     */
    public interface SleepTimerListener {
        void onTimerSet(long timeInMillis);
    }
}
