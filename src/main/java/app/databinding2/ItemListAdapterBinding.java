/*
 * Gives typed access to a list item's views: four thumbnails, an image, a title and the item
 * container. It binds an already inflated view rather than inflating one. It declares no
 * variables, so callers set the content directly through the public fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public abstract class ItemListAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ThumbnailImageView thumbnailPrimary;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ThumbnailImageView thumbnailSecondary;

  @NonNull
  public final ThumbnailImageView thumbnailTertiary;

  @NonNull
  public final ThumbnailImageView thumbnailQuaternary;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * _localFieldCount is supplied by the subclass, and the base class sizes its observer slots from
   * it.
   */
  protected ItemListAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThumbnailImageView thumbnailPrimary, ConstraintLayout itemLayout,
      AppCompatImageView imageView, ThumbnailImageView thumbnailSecondary,
      ThumbnailImageView thumbnailTertiary, ThumbnailImageView thumbnailQuaternary,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailPrimary = thumbnailPrimary;
    this.itemLayout = itemLayout;
    this.imageView = imageView;
    this.thumbnailSecondary = thumbnailSecondary;
    this.thumbnailTertiary = thumbnailTertiary;
    this.thumbnailQuaternary = thumbnailQuaternary;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemListAdapterBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the item_list_adapter layout id and casts the result. The view
    // passed in must be the root of that layout.
    return (ItemListAdapterBinding)bind(component, view, es.velvitro.eleo.R.layout.item_list_adapter);
  }
}
