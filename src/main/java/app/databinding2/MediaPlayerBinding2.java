/*
 * Gives typed access to the media player views plus the MediaPlayerViewModel bound to them. These
 * include a time background, bookmark, edit and sleep timer buttons, the speed control, a sleep
 * timer label and two ConstraintLayout containers. The views arrive already found through the
 * protected constructor, and a subclass must implement setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel;

/**
 * Data binding for a layout bound to a {@link MediaPlayerViewModel}.
 */
public abstract class MediaPlayerBinding2 extends ViewDataBinding {
    public final View backgroundTime;
    public final AppCompatImageView bookmarksButton;
    public final AppCompatTextView sleepTimerLabel;
    public final AppCompatImageView editButton;
    public final AppCompatImageView sleepTimerButton;
    public final AppCompatTextView speedButton;
    public final ConstraintLayout controlsLayout;
    public final ConstraintLayout playerLayout;

    protected MediaPlayerViewModel mViewModel;

    /**
     * The argument order differs from the field order: editButton comes before controlsLayout here
     * but after sleepTimerLabel among the fields. Match each argument by name, since views of the
     * same type can swap without a compile error.
     */
    protected MediaPlayerBinding2(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  View backgroundTime,
                                  AppCompatImageView bookmarksButton,
                                  AppCompatImageView editButton,
                                  ConstraintLayout controlsLayout,
                                  AppCompatTextView sleepTimerLabel,
                                  AppCompatTextView speedButton,
                                  AppCompatImageView sleepTimerButton,
                                  ConstraintLayout playerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundTime = backgroundTime;
        this.bookmarksButton = bookmarksButton;
        this.sleepTimerLabel = sleepTimerLabel;
        this.editButton = editButton;
        this.sleepTimerButton = sleepTimerButton;
        this.speedButton = speedButton;
        this.controlsLayout = controlsLayout;
        this.playerLayout = playerLayout;
    }

    public abstract void setViewModel(MediaPlayerViewModel viewModel);

    /**
     * This class never assigns mViewModel, so the result stays null until a subclass stores a
     * model.
     */
    public MediaPlayerViewModel getViewModel() {
        return mViewModel;
    }
}
