/*
 * Holds the views of the fragment_current_career_plan layout, including a nested
 * CareerPlanBinding5 for an included part, along with a bindable CareerPlanViewModel. Both inflate
 * methods inflate without a parent and without attaching, so the caller must add the root view to
 * a container itself. The concrete subclass supplies setViewModel and the binding logic that reads
 * mViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel;
import velvitro.reader_kotlin.ui.custom.views.CarouselDotsIndicator;
import velvitro.reader_kotlin.ui.custom.views.NestedScrollableHost;

public abstract class FragmentCurrentCareerPlanBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final CarouselDotsIndicator dotsIndicator;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final NestedScrollableHost scrollableHost;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CareerPlanBinding5 includedContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final ViewPager2 pager;

    @Bindable
    protected CareerPlanViewModel mViewModel;

    /**
     * Arguments are stored as passed; the argument named secondDividier becomes the secondDivider
     * field, and includedContent is a binding object for an included layout rather than a view.
     */
    protected FragmentCurrentCareerPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView title, CarouselDotsIndicator dotsIndicator, TextView subtitle,
                                               ImageView icon, NestedScrollableHost scrollableHost, NestedScrollView scrollView,
                                               CareerPlanBinding5 includedContent, ProgressBar progressBar, TextView firstLabel,
                                               TextView secondLabel, TextView thirdLabel, View firstDivider, View secondDividier,
                                               ViewPager2 pager) {
        // _localFieldCount lets the base class size its table of observed fields before the view
        // references below are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.dotsIndicator = dotsIndicator;
        this.subtitle = subtitle;
        this.icon = icon;
        this.scrollableHost = scrollableHost;
        this.scrollView = scrollView;
        this.includedContent = includedContent;
        this.progressBar = progressBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDividier;
        this.pager = pager;
    }

    /**
     * Lets callers set the model through this base type; null is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable CareerPlanViewModel viewModel);

    @NonNull
    public static FragmentCurrentCareerPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the library's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCurrentCareerPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent is null and attachToRoot is false, so no container's layout parameters are
        // applied and the returned root is not attached anywhere.
        return ViewDataBinding.<FragmentCurrentCareerPlanBinding>inflateInternal(inflater, R.layout.fragment_current_career_plan, null, false, component);
    }

    /**
     * Returns the model last stored by the subclass, or null if none has been set.
     */
    public CareerPlanViewModel getViewModel() {
        return mViewModel;
    }
}
