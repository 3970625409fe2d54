/*
 * Holds the views of the history-item layout as final fields, set once by the constructor. They
 * are a root ConstraintLayout, an included layout's binding, an image, a thumbnail and a progress
 * bar. Instances come from inflating that layout. Both inflate methods end in inflateInternal with
 * item_history, and the three-argument form supplies the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public abstract class ItemHistoryBinding extends ViewDataBinding {

  public final BaseLayoutBinding includedBinding;
  public final ProgressBar progressBar;
  public final AppCompatImageView imageView;
  public final ConstraintLayout rootLayout;
  public final ThumbnailImageView thumbnail;

  /**
   * The argument order differs from the field declaration order, so callers must match this
   * signature. The local field count goes straight to the base binding.
   */
  protected ItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, BaseLayoutBinding includedBinding, AppCompatImageView imageView,
      ThumbnailImageView thumbnail, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.includedBinding = includedBinding;
    this.imageView = imageView;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
  }

  public static ItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} for default binding.
   */
  @Deprecated
  public static ItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates item_history into root, attaching it only when attachToRoot is
    // true, and returns the binding created for that layout typed as ItemHistoryBinding.
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, es.velvitro.eleo.R.layout.item_history, root, attachToRoot, component);
  }

}
