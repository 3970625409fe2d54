/*
 * Gives typed access to the fragment_followed_user_lists layout. It has two included bindings (a
 * header and a sleeping view), a loading overlay, a scroll area with a plain list and a paginated
 * list, and title and subtitle text. A subclass stores the FollowedUserListsViewModel through
 * setViewModel. The inflate methods always inflate without a parent, so the caller adds the
 * resulting root view to the hierarchy itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel;

public abstract class FragmentFollowedUserListsBinding extends ViewDataBinding {
  /**
   * This is an included layout's binding, and its views are reached through it.
   */
  public final CardLayoutBinding headerBinding;

  public final ConstraintLayout contentLayout;

  public final TextOnlyBinding sleepingView;

  public final NotTouchableLoadingView loadingView;

  public final LinearLayoutCompat linearLayout;

  public final NestedScrollView scrollView;

  /**
   * listView and paginatedList are separate widgets; the paginated one is the
   * PaginationRecyclerView type.
   */
  public final RecyclerView listView;

  public final PaginationRecyclerView paginatedList;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  protected FollowedUserListsViewModel mViewModel;

  protected FragmentFollowedUserListsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardLayoutBinding headerBinding, ConstraintLayout contentLayout,
      TextOnlyBinding sleepingView, NotTouchableLoadingView loadingView,
      LinearLayoutCompat linearLayout, NestedScrollView scrollView, RecyclerView listView,
      PaginationRecyclerView paginatedList, AppCompatTextView titleView,
      AppCompatTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.sleepingView = sleepingView;
    this.loadingView = loadingView;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.listView = listView;
    this.paginatedList = paginatedList;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Implementations keep the model and schedule a rebind.
   */
  public abstract void setViewModel(FollowedUserListsViewModel viewModel);

  /**
   * Takes no parent, unlike the other bindings' inflate methods. It uses the default component.
   */
  public static FragmentFollowedUserListsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowedUserListsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes null as the parent and false for attaching, so the root view is returned detached and
    // is sized only by its own layout parameters.
    return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_followed_user_lists, null, false, component);
  }

    /**
     * Returns null until a model has been set.
     */
    public FollowedUserListsViewModel getViewModel() {
        return mViewModel;
    }
}
