/*
 * Holds typed references to one user-list item, plus the ItemUserListViewModel. The views are root
 * and list layouts, a RecyclerRecordsView, four text views and the binding of an included card
 * layout. The inflate methods create the item from user_lists_item inside an optional parent and
 * cast the result. A concrete subclass implements setViewModel, and getViewModel returns the
 * current model.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel;

public abstract class UserListsItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerRecordsView recordsView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * This is the binding of an included layout, not a view; its views are reached through its own
   * fields or through getRoot.
   */
  @NonNull
  public final CardLayoutBinding headerBinding;

  @Bindable
  protected ItemUserListViewModel mViewModel;

  /**
   * The views and the included binding are stored as given; the count of observed fields goes to
   * the base class.
   */
  protected UserListsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout listLayout, RecyclerRecordsView recordsView,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView countText,
      AppCompatTextView dateText, CardLayoutBinding headerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.listLayout = listLayout;
    this.recordsView = recordsView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.dateText = dateText;
    this.headerBinding = headerBinding;
  }

  public abstract void setViewModel(@Nullable ItemUserListViewModel viewModel);

  /**
   * Uses DataBindingUtil's default component; with attachToRoot false the item is returned
   * unattached, as a RecyclerView adapter needs.
   */
  @NonNull
  public static UserListsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserListsItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return (UserListsItemBinding)ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.user_lists_item, root, attachToRoot, component);
  }

    /**
     * Returns null when no view model has been set.
     */
    public ItemUserListViewModel getViewModel() {
        return mViewModel;
    }
}
