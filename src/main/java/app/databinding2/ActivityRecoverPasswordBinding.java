/*
 * Exposes typed references to the recover-password layout's loading overlay and its included form
 * binding, and inflates that layout through the data binding runtime. Both inflate paths reach
 * inflateInternal with a null parent and attach set to false, so the returned root is never
 * attached and no parent layout parameters are applied; the caller must add it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class ActivityRecoverPasswordBinding extends ViewDataBinding {
  public final NotTouchableLoadingView loadingView;

  /**
   * Binding of an included layout, so the form's views are reached through this object, not as
   * direct fields.
   */
  public final ButtonFormBinding contentLayout;

  protected ActivityRecoverPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NotTouchableLoadingView loadingView, ButtonFormBinding contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
  }

  public static ActivityRecoverPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecoverPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityRecoverPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_recover_password, null, false, component);
  }
}
