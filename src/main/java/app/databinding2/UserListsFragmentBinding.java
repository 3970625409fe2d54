/*
 * Inflates the user lists screen through Android data binding and exposes its included toolbar
 * binding, content layout, tab layout and ViewPager2. Both inflate overloads take no parent, so
 * the layout is inflated with a null root and not attached, and the caller places the returned
 * root view. setViewModel is left to subclasses, and getViewModel returns mViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel;

public abstract class UserListsFragmentBinding extends ViewDataBinding {
  public final ToolbarAppBarBinding toolbarBinding;

  public final ConstraintLayout contentLayout;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  protected UserListsViewModel mViewModel;

  protected UserListsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarAppBarBinding toolbarBinding, ConstraintLayout contentLayout, TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(UserListsViewModel viewModel);

  public static UserListsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserListsFragmentBinding inflate(LayoutInflater inflater, Object component) {
    // With a null root, layout parameters on the layout's top-level view have no parent to resolve
    // against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_lists, null, false, component);
  }

    public UserListsViewModel getViewModel() {
        return mViewModel;
    }
}
