/*
 * Binds the user-group list layout: a container, an included header binding, the group list, an
 * icon, a loading overlay and a title, alongside a slot for the list's view model. The constructor
 * only stores the view references handed in by a concrete subclass. Inflation goes through
 * inflateInternal with the user-group list layout and casts the result to this class. A model is
 * pushed in with the abstract setViewModel and read back with getViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel;

public abstract class FragmentUserGroupListBinding extends ViewDataBinding {
  /**
   * A named view from the layout, held separately from the root view passed to the super
   * constructor.
   */
  public final ConstraintLayout root;

  public final IconTextBinding headerLayout;

  public final RecyclerView groupList;

  public final AppCompatImageView iconView;

  public final NotTouchableLoadingView loadingView;

  public final AppCompatTextView titleText;

  /**
   * Null until a subclass assigns it; getViewModel returns this field as is.
   */
  protected UserGroupsListViewModel mViewModel;

  protected FragmentUserGroupListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, IconTextBinding headerLayout,
      RecyclerView groupList, AppCompatImageView iconView, NotTouchableLoadingView loadingView,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.headerLayout = headerLayout;
    this.groupList = groupList;
    this.iconView = iconView;
    this.loadingView = loadingView;
    this.titleText = titleText;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned view.
   */
  public static FragmentUserGroupListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserGroupListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentUserGroupListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_group_list, root, attachToRoot, component);
  }

  public abstract void setViewModel(UserGroupsListViewModel viewModel);

    public UserGroupsListViewModel getViewModel() {
        return mViewModel;
    }
}
