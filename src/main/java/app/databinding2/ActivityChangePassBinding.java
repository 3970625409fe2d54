/*
 * Holds typed references to the change-password screen's views and to the view model they bind to.
 * The views are two buttons, a loading overlay, two text views, a user photo and the binding of an
 * included input form. Instances come from the static inflate methods, which inflate the
 * activity_changed_pass layout and cast the binding that the library returns. A concrete subclass
 * supplies setViewModel, and getViewModel reads the stored model back.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel;

public abstract class ActivityChangePassBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView confirmButton;

  @NonNull
  public final ButtonView cancelButton;

  @NonNull
  public final TextInputFormBinding buttonsInclude;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final AppCompatTextView currentPasswordText;

  @NonNull
  public final AppCompatTextView newPasswordText;

  @NonNull
  public final CircleUserPhoto userPhoto;

  @Bindable
  protected ChangePasswordViewModel mViewModel;

  /**
   * The component, the root view and the count of observed fields go to the base class; each view
   * argument is stored as given.
   */
  protected ActivityChangePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView confirmButton, ButtonView cancelButton, TextInputFormBinding buttonsInclude,
      NotTouchableLoadingView loadingView, AppCompatTextView currentPasswordText,
      AppCompatTextView newPasswordText, CircleUserPhoto userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.buttonsInclude = buttonsInclude;
    this.loadingView = loadingView;
    this.currentPasswordText = currentPasswordText;
    this.newPasswordText = newPasswordText;
    this.userPhoto = userPhoto;
  }

  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller choose the binding component; inflate calls it with DataBindingUtil's default
   * component, which can be null when none was set.
   */
  @Deprecated
  @NonNull
  public static ActivityChangePassBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object component) {
    return (ActivityChangePassBinding)ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.activity_changed_pass, null, false, component);
  }

    public ChangePasswordViewModel getViewModel() {
        return mViewModel;
    }
}
