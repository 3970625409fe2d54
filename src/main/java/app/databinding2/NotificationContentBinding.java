/*
 * Inflates the notification content layout through Android data binding and exposes only the
 * nested binding of an included text layout, through which that layout's views are reached. The
 * three-argument inflate supplies the default binding component and defers to the overload that
 * does the inflation.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public abstract class NotificationContentBinding extends ViewDataBinding {
  public final AbstractTextBinding contentBinding;

  protected NotificationContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractTextBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
  }

  public static NotificationContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_content, root, attachToRoot, component);
  }
}
