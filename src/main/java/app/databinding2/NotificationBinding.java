/*
 * Declares the notification screen's views (a list, two selectable circles, a select-all row with
 * its separator and an included toolbar) plus a view-model slot. The constructor only stores
 * references. The subclass implements setViewModel and fills mViewModel, which getViewModel
 * returns.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

public abstract class NotificationBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel; null until the first call.
   */
  protected NotificationViewModel mViewModel;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final SelectableCircle ovalOne;

  @NonNull
  public final SelectableCircle circleTwo;

  @NonNull
  public final LinearLayout selectedAll;

  @NonNull
  public final View separatorSelectedAll;

  /**
   * toolbarLayout is the binding of an included layout, not a View. Its own bindings run together
   * with this binding.
   */
  @NonNull
  public final ToolbarAppBarBinding toolbarLayout;

  protected NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView notificationRecyclerView, SelectableCircle ovalOne, SelectableCircle circleTwo,
      LinearLayout selectedAll, View separatorSelectedAll, ToolbarAppBarBinding toolbarLayout) {
    // _localFieldCount comes from the subclass and sets how many observables the base class can
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationRecyclerView = notificationRecyclerView;
    this.ovalOne = ovalOne;
    this.circleTwo = circleTwo;
    this.selectedAll = selectedAll;
    this.separatorSelectedAll = separatorSelectedAll;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

    /**
     * Returns the last stored view model, or null before setViewModel has run.
     */
    public NotificationViewModel getViewModel() {
        return mViewModel;
    }
}
