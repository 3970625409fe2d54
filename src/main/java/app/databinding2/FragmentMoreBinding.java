/*
 * Gives typed, final access to the views of the "more" layout, from the user photo and avatar icon
 * to the content container, spacer and label, and inflates that layout. It declares no binding
 * variables, so after inflation the caller drives these views directly rather than through layout
 * expressions. The three-argument inflate supplies the default binding component; the deprecated
 * overload lets a caller pass its own.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  public final CircleUserPhoto userPhoto;

  public final AppCompatImageView avatarIcon;

  public final LinearLayoutCompat contentLayout;

  public final Space spacer;

  public final AppCompatTextView label;

  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleUserPhoto userPhoto, AppCompatImageView avatarIcon, LinearLayoutCompat contentLayout,
      Space spacer, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userPhoto = userPhoto;
    this.avatarIcon = avatarIcon;
    this.contentLayout = contentLayout;
    this.spacer = spacer;
    this.label = label;
  }

  /**
   * When attachToRoot is true the inflated view is added to root during inflation; otherwise root
   * only supplies layout parameters.
   */
  public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }
}
