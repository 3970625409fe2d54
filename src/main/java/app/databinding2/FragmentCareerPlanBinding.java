/*
 * Declares the view references and a bindable view model for the career plan fragment layout: an
 * included toolbar, a container, a progress bar, a tab layout and a pager. A concrete subclass
 * implements setViewModel. The static inflate builds the layout with the default binding component
 * and leaves it detached from any parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel;

public abstract class FragmentCareerPlanBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarAppBarBinding includedLayout;

  @NonNull
  public final LinearLayoutCompat layoutContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null by default; getViewModel returns whatever the subclass stored here.
   */
  @Bindable
  protected CareerPlanViewModel mViewModel;

  protected FragmentCareerPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarAppBarBinding includedLayout, LinearLayoutCompat layoutContainer,
      ProgressBar progressBar, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
    this.layoutContainer = layoutContainer;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable CareerPlanViewModel viewModel);

  @NonNull
  public static FragmentCareerPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCareerPlanBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // The null parent and false attachToRoot leave the returned root unattached, with no parent
    // layout parameters.
    return (FragmentCareerPlanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_career_plan, null, false, _bindingComponent);
  }

    public CareerPlanViewModel getViewModel() {
        return mViewModel;
    }
}
