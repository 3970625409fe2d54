/*
 * Holds the single text view of the user-group filter item layout and inflates that layout into a
 * binding. The three-argument inflate passes the default binding component to the four-argument
 * one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public abstract class ItemUserGroupFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView filterText;

  protected ItemUserGroupFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView filterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterText = filterText;
  }

  @NonNull
  public static ItemUserGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal builds the binding for item_user_group_filter; the cast relies on that
    // binding's class extending this one.
    return (ItemUserGroupFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_user_group_filter,
                                         root, attachToRoot, _bindingComponent);
  }
}
