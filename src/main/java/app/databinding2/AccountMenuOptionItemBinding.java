/*
 * Holds typed references to the views of an account menu option row and creates that row from its
 * layout through Android data binding. Callers use the three-argument inflate, which resolves the
 * default binding component and passes it to the component overload. That overload inflates the
 * layout and returns the binding that the data binding runtime builds for it. Concrete subclasses
 * implement setViewModel, and getViewModel hands back whatever has been placed in mViewModel.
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

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountMenuOptionViewModel;

public abstract class AccountMenuOptionItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView iconImage;

  public final AppCompatImageView arrowImage;

  public final View divider;

  public final AppCompatTextView titleText;

  /**
   * Only read in this class, never assigned, so it stays null until a subclass sets it.
   */
  protected UserAccountMenuOptionViewModel mViewModel;

  protected AccountMenuOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconImage, AppCompatImageView arrowImage,
      View divider, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.divider = divider;
    this.titleText = titleText;
  }

  public abstract void setViewModel(UserAccountMenuOptionViewModel viewModel);

  public static AccountMenuOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountMenuOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_account_menu, root, attachToRoot, component);
  }

    public UserAccountMenuOptionViewModel getViewModel() {
        return mViewModel;
    }
}
