/*
 * Abstract data-binding holder for the completed career plans screen, exposing a message text and
 * a recycler view and carrying a CareerPlanViewModel variable. inflate builds it detached from the
 * fragment_completed_career_plans layout with the default binding component; a concrete subclass
 * implements setViewModel, which is what stores the model that getViewModel returns.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel;

public abstract class FragmentCompletedCareerPlansBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel is called on the concrete binding; getViewModel simply returns this
   * field.
   */
  protected CareerPlanViewModel mViewModel;

  protected FragmentCompletedCareerPlansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.messageText = messageText;
  }

  public abstract void setViewModel(@Nullable CareerPlanViewModel viewModel);

  @NonNull
  public static FragmentCompletedCareerPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletedCareerPlansBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentCompletedCareerPlansBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_completed_career_plans, null, false, component);
  }

    public CareerPlanViewModel getViewModel() {
        return mViewModel;
    }
}
