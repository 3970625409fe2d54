/*
 * Gives typed access to the views of the custom_bottom_sheet_dialog layout: a close icon, a title,
 * a list, a message and a close button. It also holds a CustomBottomSheetDialogViewModel that
 * subclasses set through setViewModel. The static inflate methods create the concrete binding
 * through the data binding library using the default or a given component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

public abstract class CustomBottomSheetDialogBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView closeIcon;

  public final AppCompatTextView titleView;

  public final View divider;

  public final RecyclerView recyclerView;

  public final View separator;

  public final TextView messageView;

  public final TextView closeButton;

  /**
   * The model is written only by subclass implementations of setViewModel. It stays null until one
   * is set, and getViewModel returns it as is.
   */
  protected CustomBottomSheetDialogViewModel mViewModel;

  /**
   * The views are stored as given. The count of observed local fields is passed through to
   * ViewDataBinding unchanged.
   */
  protected CustomBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView closeIcon,
      AppCompatTextView titleView, View divider, RecyclerView recyclerView, View separator,
      TextView messageView, TextView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.titleView = titleView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.messageView = messageView;
    this.closeButton = closeButton;
  }

  /**
   * Implementations store the model and schedule a rebind so that the layout's expressions read
   * from it.
   */
  public abstract void setViewModel(
      CustomBottomSheetDialogViewModel viewModel);

  /**
   * Uses the library's default binding component. The parent and attach flag behave as they do in
   * LayoutInflater.inflate.
   */
  public static CustomBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout resource and returns the binding class registered for
    // it, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.custom_bottom_sheet_dialog, root, attachToRoot, component);
  }

    /**
     * Returns whatever was last given to setViewModel, or null if nothing has been set.
     */
    public CustomBottomSheetDialogViewModel getViewModel() {
        return mViewModel;
    }
}
