/*
 * Gathers the video player screen's views. They are a media3 PlayerView, a cover image, title,
 * time and duration texts, a loading view, a dotted seek bar, two ConstraintLayouts for the
 * controls and overlay, a message text, and two nested bindings: menuOptions of type
 * MediaPlayerBinding2 and includedControls of type MediaPlayerBinding. The inflate overloads build
 * fragment_video_player. MediaPlayerViewModel arrives through the abstract setViewModel, which a
 * subclass implements, and is read back through getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.DottedSeekBar;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final AppCompatImageView coverImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView timeText;
    public final NotTouchableLoadingView loadingView;
    /**
     * Nested binding; the views of this included layout are reached through its own fields, not
     * directly from here.
     */
    public final MediaPlayerBinding2 menuOptions;
    /**
     * Also a nested binding, of a different type from menuOptions, so the two cannot be swapped at
     * the constructor call.
     */
    public final MediaPlayerBinding includedControls;
    public final ConstraintLayout playerControls;
    public final DottedSeekBar progressSeekBar;
    /**
     * The androidx.media3 PlayerView that shows the video. Nothing in this class connects a player
     * to it.
     */
    public final PlayerView playerView;
    public final AppCompatTextView durationText;
    public final ConstraintLayout overlayLayout;
    public final AppCompatTextView messageText;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected MediaPlayerViewModel mViewModel;

    /**
     * playerControls and overlayLayout are both ConstraintLayouts, and several arguments are
     * AppCompatTextViews. Swapping arguments of the same type still compiles but binds the wrong
     * views.
     */
    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatImageView coverImage, AppCompatTextView titleText,
                                 AppCompatTextView timeText, NotTouchableLoadingView loadingView,
                                 MediaPlayerBinding2 menuOptions,
                                 MediaPlayerBinding includedControls,
                                 ConstraintLayout playerControls, DottedSeekBar progressSeekBar,
                                 PlayerView playerView, AppCompatTextView durationText,
                                 ConstraintLayout overlayLayout, AppCompatTextView messageText) {
        // Passes the component, root and local field count to ViewDataBinding before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.timeText = timeText;
        this.loadingView = loadingView;
        this.menuOptions = menuOptions;
        this.includedControls = includedControls;
        this.playerControls = playerControls;
        this.progressSeekBar = progressSeekBar;
        this.playerView = playerView;
        this.durationText = durationText;
        this.overlayLayout = overlayLayout;
        this.messageText = messageText;
    }

    public abstract void setViewModel(MediaPlayerViewModel viewModel);

    public static VideoPlayerBinding inflate(LayoutInflater inflater,
                                             ViewGroup container, boolean attachToParent) {
        // Supplies DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoPlayerBinding inflate(LayoutInflater inflater,
                                             ViewGroup container, boolean attachToParent,
                                             Object component) {
        // container provides layout parameters, and attachToParent decides whether the inflated
        // root is added to it immediately.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_player,
                container, attachToParent, component);
    }

    /**
     * Returns whatever a subclass last stored, or null if nothing has been stored.
     */
    public MediaPlayerViewModel getViewModel() {
        return mViewModel;
    }
}
