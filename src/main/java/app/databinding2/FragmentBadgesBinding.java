/*
 * Gives typed access to the fragment_badges layout: a loading overlay, a list, and an empty-state
 * included binding. It also holds a BadgesViewModel that subclasses set through setViewModel. The
 * inflate methods build the concrete binding from the layout resource.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel;

public abstract class FragmentBadgesBinding extends ViewDataBinding {
  public final NotTouchableLoadingView loadingView;

  public final RecyclerView recyclerView;

  /**
   * This is the binding of an included layout, not a plain view, so its own views are reached
   * through it.
   */
  public final LinearLayoutBinding emptyState;

  protected BadgesViewModel mViewModel;

  protected FragmentBadgesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotTouchableLoadingView loadingView, RecyclerView recyclerView,
      LinearLayoutBinding emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }

  /**
   * Implementations store the model and request a rebind so that layout expressions read it.
   */
  public abstract void setViewModel(BadgesViewModel viewModel);

  public static FragmentBadgesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBadgesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_badges and returns the binding registered for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_badges, root, attachToRoot, component);
  }

    /**
     * Returns null until setViewModel has been called.
     */
    public BadgesViewModel getViewModel() {
        return mViewModel;
    }
}
