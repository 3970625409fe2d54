/*
 * Declares the media player layout's view references and a bindable view model slot. The views are
 * six image views, for back, play/pause, next, repeat, shuffle and cover, plus a ConstraintLayout.
 * A concrete subclass implements setViewModel. Unlike the other abstract bindings here, this class
 * offers no static inflate method.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel;

public abstract class MediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView imageViewPlayPause;

  @NonNull
  public final AppCompatImageView imageViewNext;

  @NonNull
  public final AppCompatImageView imageViewRepeat;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imageViewShuffle;

  @NonNull
  public final AppCompatImageView imageViewCover;

  /**
   * Null by default; getViewModel returns exactly what the subclass stored here.
   */
  @Bindable
  protected MediaPlayerViewModel mViewModel;

  protected MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewBack, AppCompatImageView imageViewPlayPause,
      AppCompatImageView imageViewNext, AppCompatImageView imageViewRepeat,
      ConstraintLayout constraintLayout, AppCompatImageView imageViewShuffle,
      AppCompatImageView imageViewCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBack = imageViewBack;
    this.imageViewPlayPause = imageViewPlayPause;
    this.imageViewNext = imageViewNext;
    this.imageViewRepeat = imageViewRepeat;
    this.constraintLayout = constraintLayout;
    this.imageViewShuffle = imageViewShuffle;
    this.imageViewCover = imageViewCover;
  }

  public abstract void setViewModel(@Nullable MediaPlayerViewModel viewModel);

    public MediaPlayerViewModel getViewModel() {
        return mViewModel;
    }
}
