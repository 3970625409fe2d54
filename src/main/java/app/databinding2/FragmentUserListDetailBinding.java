/*
 * Gives typed access to the fragment_user_list_detail layout: a toolbar binding, an action button,
 * a loading overlay, a record list view, text views for title, description, count, date and
 * author, and a header binding. It also holds a UserListDetailViewModel that subclasses set
 * through setViewModel. The inflate methods build the concrete binding from the layout resource.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

public abstract class FragmentUserListDetailBinding extends ViewDataBinding {
  /**
   * This is the binding of an included toolbar layout, and its own views are reached through it.
   */
  public final ToolbarAppBarBinding toolbar;

  public final AppCompatButton actionButton;

  public final ConstraintLayout rootLayout;

  public final NotTouchableLoadingView loadingView;

  /**
   * RecyclerRecordsView is a custom widget that is held here only as a reference.
   */
  public final RecyclerRecordsView recordListView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView descriptionView;

  public final AppCompatTextView countView;

  public final AppCompatTextView dateView;

  public final AppCompatTextView authorView;

  /**
   * headerBinding is the binding of an included ButtonListBinding layout. It is passed last to the
   * constructor, after the text views.
   */
  public final ButtonListBinding headerBinding;

  protected UserListDetailViewModel mViewModel;

  /**
   * The arguments are stored in the order given. A subclass must pass them in this exact order,
   * because several share the same type and would be swapped silently.
   */
  protected FragmentUserListDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarAppBarBinding toolbar, AppCompatButton actionButton,
      ConstraintLayout rootLayout, NotTouchableLoadingView loadingView,
      RecyclerRecordsView recordListView, AppCompatTextView titleView,
      AppCompatTextView descriptionView, AppCompatTextView countView, AppCompatTextView dateView,
      AppCompatTextView authorView, ButtonListBinding headerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.recordListView = recordListView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.countView = countView;
    this.dateView = dateView;
    this.authorView = authorView;
    this.headerBinding = headerBinding;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(UserListDetailViewModel viewModel);

  public static FragmentUserListDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserListDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_user_list_detail and returns the binding registered for it, cast to this
    // type.
    return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_user_list_detail, root, attachToRoot, component);
  }

    /**
     * Returns null until setViewModel has been called.
     */
    public UserListDetailViewModel getViewModel() {
        return mViewModel;
    }
}
