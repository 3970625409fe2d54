/*
 * Abstract data-binding holder for the challenge history screen: a loading view, a paginated
 * recycler view and the nested binding of an included empty-state layout, bound to a
 * HistoryChallengesViewModel. inflate forwards the parent and attach flag to inflateWithComponent
 * with the default binding component, and the subclass stores the model through setViewModel,
 * which getViewModel reads back.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

public abstract class FragmentHistoryChallengesBinding extends ViewDataBinding {
  /**
   * Binding of an included layout rather than a single view; its own views are reached through
   * this object and its root view through its getRoot.
   */
  @NonNull
  public final TextOnlyBinding emptyState;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final PaginationRecyclerView recyclerView;

  protected HistoryChallengesViewModel mViewModel;

  protected FragmentHistoryChallengesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NotTouchableLoadingView loadingView,
      PaginationRecyclerView recyclerView, TextOnlyBinding emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
  }

  public abstract void setViewModel(@Nullable HistoryChallengesViewModel viewModel);

  @NonNull
  public static FragmentHistoryChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged, so with attachToRoot true the inflated
    // view is added to root during inflation, and with a null root it comes back detached.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryChallengesBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentHistoryChallengesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_challenges, root, attachToRoot, component);
  }

    public HistoryChallengesViewModel getViewModel() {
        return mViewModel;
    }
}
