/*
 * Holds typed references to the views of one bottom sheet dialog row (an icon, a title and a close
 * image inside a constraint layout) and inflates that row's layout through Android data binding.
 * The three-argument inflate fills in the default binding component and defers to the
 * four-argument form, which does the inflation. Subclasses implement setViewModel, and
 * getViewModel returns the mViewModel field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel;

public abstract class CustomBottomSheetItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView iconImage;

  public final ImageView closeImage;

  public final AppCompatTextView titleText;

  /**
   * Only read here; it remains null until a subclass assigns it.
   */
  protected ItemCustomBottomSheetDialogViewModel mViewModel;

  protected CustomBottomSheetItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView iconImage,
      ImageView closeImage, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ItemCustomBottomSheetDialogViewModel viewModel);

  public static CustomBottomSheetItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBottomSheetItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_bottom_sheet_dialog, root, attachToRoot, component);
  }

    public ItemCustomBottomSheetDialogViewModel getViewModel() {
        return mViewModel;
    }
}
