/*
 * Abstract data-binding holder for the promotional code screen, bound to a ValidateCodeViewModel:
 * a scroll view, a message text, a divider and the nested binding of an included button bar.
 * inflate passes the parent and attach flag with the default binding component to
 * inflateWithComponent, which inflates fragment_promotional_code; a concrete subclass implements
 * setViewModel, whose stored value getViewModel returns.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel;

public abstract class FragmentPromotionalCodeBinding extends ViewDataBinding {
  /**
   * Nested binding of an included layout; its views are reached through this object, not as direct
   * fields of this binding.
   */
  @NonNull
  public final ValidateCodeBinding3 buttonBar;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ScrollView scrollView;

  protected ValidateCodeViewModel mViewModel;

  protected FragmentPromotionalCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView scrollView, ValidateCodeBinding3 buttonBar,
      AppCompatTextView messageText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.buttonBar = buttonBar;
    this.messageText = messageText;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable ValidateCodeViewModel viewModel);

  @NonNull
  public static FragmentPromotionalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPromotionalCodeBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is written fully qualified because the app's R class is not imported in this
    // file.
    return (FragmentPromotionalCodeBinding)ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_promotional_code, root, attachToRoot, component);
  }

    public ValidateCodeViewModel getViewModel() {
        return mViewModel;
    }
}
