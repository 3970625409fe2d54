/*
 * Declares the typed view handles for the media player fragment layout, together with its
 * MediaPlayerViewModel slot. These cover the artwork, the titles, a seek bar with current and
 * total time, the loading and status views, and two nested bindings. inflate resolves
 * fragment_media_player through ViewDataBinding.inflateInternal and casts the result to this type.
 * The protected constructor fills each public final field once. setViewModel is left to the
 * subclass, and getViewModel returns mViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.DottedSeekBar;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel;

/**
 * Base type for the media player screen; menuOptions and extra are bindings of included layouts, and
 * their own views are reached through them.
 */
@SuppressWarnings("unused")
public abstract class MediaPlayerBinding3 extends ViewDataBinding {
    // fields
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cover;
    @NonNull
    public final androidx.cardview.widget.CardView cardCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bookTitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView moreIcon;
    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final MediaPlayerBinding2 menuOptions;
    @NonNull
    public final MediaPlayerBinding extra;
    @NonNull
    public final DottedSeekBar seekBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView currentTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView totalTime;
    @NonNull
    public final ConstraintLayout playerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    // variables
    protected MediaPlayerViewModel mViewModel;

    /**
     * Five parameters are AppCompatTextView, so passing them in a different order still compiles
     * but stores the wrong views. Arguments must follow the declared field order.
     */
    protected MediaPlayerBinding3(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatImageView cover, androidx.cardview.widget.CardView cardCover, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView bookTitleText, androidx.appcompat.widget.AppCompatImageView moreIcon, NotTouchableLoadingView loadingView, MediaPlayerBinding2 menuOptions, MediaPlayerBinding extra, DottedSeekBar seekBar, androidx.appcompat.widget.AppCompatTextView currentTime, androidx.appcompat.widget.AppCompatTextView totalTime, ConstraintLayout playerLayout, androidx.appcompat.widget.AppCompatTextView statusText
    ) {
        // localFieldCount sets how many observable registration slots the base class allocates.
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.cardCover = cardCover;
        this.titleText = titleText;
        this.bookTitleText = bookTitleText;
        this.moreIcon = moreIcon;
        this.loadingView = loadingView;
        this.menuOptions = menuOptions;
        this.extra = extra;
        this.seekBar = seekBar;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.playerLayout = playerLayout;
        this.statusText = statusText;
    }

    // Inflate
    @NonNull
    public static MediaPlayerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MediaPlayerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, when given, supplies layout parameters, and the view is added to it only when
        // attachToRoot is true.
        return (MediaPlayerBinding3) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_media_player, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable MediaPlayerViewModel viewModel);

    /**
     * Returns null until mViewModel is assigned.
     */
    public MediaPlayerViewModel getViewModel() {
        return mViewModel;
    }
}
