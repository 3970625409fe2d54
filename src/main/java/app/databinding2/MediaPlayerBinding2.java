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
    /**
     * Fields are declared in a different order from the constructor parameters. Subclasses must
     * pass views in parameter order, not field order.
     */
    public final View divider;
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView currentTimeText;
    public final AppCompatImageView pauseIcon;
    public final AppCompatImageView playIcon;
    public final AppCompatTextView totalTimeText;
    public final ConstraintLayout controlsLayout;
    public final ConstraintLayout playerLayout;

    /**
     * Read by subclass bindings. It stays null until setViewModel is called.
     */
    protected MediaPlayerViewModel mViewModel;

    /**
     * The argument order is a fixed contract with the subclass that calls super. Swapping two
     * parameters of the same type compiles but wires the wrong view.
     */
    protected MediaPlayerBinding2(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  View divider,
                                  AppCompatImageView closeIcon,
                                  AppCompatImageView pauseIcon,
                                  ConstraintLayout controlsLayout,
                                  AppCompatTextView currentTimeText,
                                  AppCompatTextView totalTimeText,
                                  AppCompatImageView playIcon,
                                  ConstraintLayout playerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.closeIcon = closeIcon;
        this.currentTimeText = currentTimeText;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
        this.totalTimeText = totalTimeText;
        this.controlsLayout = controlsLayout;
        this.playerLayout = playerLayout;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(MediaPlayerViewModel viewModel);

    public MediaPlayerViewModel getViewModel() {
        return mViewModel;
    }
}
