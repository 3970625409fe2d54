/*
 * A panel that slides a list of chapters or bookmarks in and out over the player through a
 * MotionLayout transition. open and close post transitions to the end or start state, while a
 * transition listener records in isEnded whether the panel rests at the end state. Both methods
 * and the outside-touch handler read that flag to decide whether to act. One RecyclerView shows
 * whichever adapter was set last, with the label switched to match, and setMode recolours the
 * panel and passes the mode to any adapters already set.
 */
package velvitro.reader.media.view.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import analytics.AnalyticsTracker;

import features.FeatureFlags;


import di.ServiceLocator;

import media.adapter.BookmarkListAdapter;
import media.adapter.ChapterListAdapter;

import kotlin.Lazy;

public class ExoPlayerMotionView extends ConstraintLayout {

    private Lazy<FeatureFlags> featureFlags = ServiceLocator.lazy(FeatureFlags.class);
    private BookmarkListAdapter bookmarkAdapter;

    /**
     * open treats 0 as audio and any other value as video, while setMode applies video colours
     * only for 1.
     */
    private int mode = 0;

    @BindView(R.id.motion_view)
    MotionLayout motionView;
    @BindView(R.id.container_recyclerview)
    LinearLayout containerRecyclerview;
    @BindView(R.id.content_label)
    TextView contentLabel;
    @BindView(R.id.content_recycler_view)
    RecyclerView contentRecyclerView;
    @BindView(R.id.no_container_view)
    View noContainerView;

    @BindView(R.id.imgClose)
    AppCompatImageView imgClose;

    @BindString(R.string.PLAYER_CHAPTERS_LIST)
    String titleChapter;

    @BindString(R.string.PLAYER_MARKERS_LIST)
    String titleBookmark;

    /**
     * True only after a transition completes at ending_set; while a transition is running it still
     * holds the previous resting state.
     */
    private boolean isEnded;
    private ChapterListAdapter chapterAdapter;
    private OnStateChangeListener listener;

    public interface OnStateChangeListener {
        void onVisibilityChanged(boolean opened);
    }

    public ExoPlayerMotionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_exo_chapters_view, this, true);
        ButterKnife.bind(this, root);
        motionView.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                super.onTransitionCompleted(motionLayout, currentId);

                isEnded = motionLayout.getCurrentState() == R.id.ending_set;
            }
        });
        // Touches on the area outside the list close the panel and are consumed when it is open;
        // otherwise they fall through to the views beneath.
        noContainerView.setOnTouchListener((view, event) -> onNoContainerTouch(view, event));
        imgClose.setVisibility(featureFlags.getValue().isEnabled() ? VISIBLE : GONE);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, adapter changes appear immediately instead of animating.
        contentRecyclerView.setItemAnimator(null);
    }

    private void hideChapters() {
        motionView.transitionToStart();
    }

    private void showChapters() {
        motionView.transitionToEnd();
    }

    private boolean onNoContainerTouch(View view, MotionEvent event) {
        if (isEnded) {
            close();
            return true;
        }

        return false;
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Always notifies the listener with false, even when the panel was not open and no transition
     * is posted.
     */
    public void close() {
        if (isEnded) {
            // Posting defers the transition until the view's message queue reaches it, after the
            // current touch or layout work has finished.
            motionView.post(this::hideChapters);
        }

        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
    }

    public void open() {
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
        analyticsTracker.track(mode == 0 ? "EVENT_OPEN_AUDIO_TOC" : "EVENT_OPEN_VIDEO_TOC");

        // Calling open twice before the first transition completes still sees isEnded false, so
        // showChapters is posted twice; both aim at the same end state.
        if (!isEnded) {
            motionView.post(this::showChapters);
        }

        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
    }

    @OnClick
    public void closeDialog() {
        close();
    }

    /**
     * Replaces any chapter adapter on the shared RecyclerView, but the chapterAdapter field stays
     * set, so a later setMode still updates it.
     */
    public void setBookmarkAdapter(BookmarkListAdapter bookmarkAdapter) {
        if (contentLabel != null) {
            contentLabel.setText(this.titleBookmark);
        }

        this.bookmarkAdapter = bookmarkAdapter;
        this.contentRecyclerView.setAdapter(this.bookmarkAdapter);
    }

    public void setChapterAdapter(ChapterListAdapter chapterListAdapter) {
        if (contentLabel != null) {
            contentLabel.setText(this.titleChapter);
        }

        this.chapterAdapter = chapterListAdapter;
        this.contentRecyclerView.setAdapter(this.chapterAdapter);
    }

    /**
     * An adapter set after this call does not get the mode until setMode runs again. Unlike the
     * adapter setters, contentLabel is used here without a null check, so the views must already
     * be bound.
     */
    public void setMode(int mode) {
        this.mode = mode;
        this.containerRecyclerview.setBackgroundColor(ContextCompat.getColor(getContext(), mode == 1 ? R.color.color_119 : R.color.color_02));
        this.contentLabel.setTextColor(ContextCompat.getColor(getContext(), mode == 1 ? R.color.color_video : R.color.text_color_default));
        this.imgClose.setColorFilter(ContextCompat.getColor(getContext(), mode == 1 ? R.color.color_video : R.color.text_color_default), PorterDuff.Mode.SRC_IN);

        if(chapterAdapter != null) {
            chapterAdapter.setHighlightColor(mode);
        }
        if(bookmarkAdapter != null) {
            bookmarkAdapter.setFontSize(mode);
        }
    }
}
