package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

/**
 * Abstract binding for the notification screen. The subclass binds expressions against mViewModel.
 */
public abstract class NotificationBinding extends ViewDataBinding {
  protected NotificationViewModel mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SelectableCircle circleOne;

  @NonNull
  public final SelectableCircle circleTwo;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View dividerView;

  /**
   * dateLayout is the binding of an included layout, not a View. Its own bindings run together
   * with this binding.
   */
  @NonNull
  public final ToolbarAppBarBinding dateLayout;

  /**
   * Views are stored exactly as passed. The subclass supplies them in this order from its bindings
   * array.
   */
  protected NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SelectableCircle circleOne, SelectableCircle circleTwo,
      LinearLayout buttonsLayout, View dividerView, ToolbarAppBarBinding dateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.circleOne = circleOne;
    this.circleTwo = circleTwo;
    this.buttonsLayout = buttonsLayout;
    this.dividerView = dividerView;
    this.dateLayout = dateLayout;
  }

  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

    public NotificationViewModel getViewModel() {
        return mViewModel;
    }
}
