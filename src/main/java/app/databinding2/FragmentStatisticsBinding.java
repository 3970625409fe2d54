/*
 * Holds the views of the fragment_statistics layout, four of which are bindings for included
 * layouts rather than views. Unlike the other binding bases in this package, it declares no view
 * model field and no setViewModel, so no bindable variable is exposed through this type. Instances
 * are obtained through the static inflate methods, which pass a parent and an attach flag to the
 * library.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class FragmentStatisticsBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarAppBarBinding toolbar;

    @NonNull
    public final View divider;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ChartContainerBinding chartContainer;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final NotTouchableLoadingView loadingView;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final SingleTextBinding tabContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ChallengeDetailBinding pagerContainer;

    /**
     * Arguments are stored as passed, so the subclass must supply them in the order of this
     * signature.
     */
    protected FragmentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ToolbarAppBarBinding toolbar, View divider, NestedScrollView scrollView,
                                        ChartContainerBinding chartContainer, LinearLayout bottomLayout,
                                        NotTouchableLoadingView loadingView, MotionLayout motionLayout,
                                        SingleTextBinding tabContainer, TabLayout tabLayout, ViewPager2 viewPager,
                                        ChallengeDetailBinding pagerContainer) {
        // The base constructor runs first, so every view field is assigned only after the base
        // class has set up its observer table.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.divider = divider;
        this.scrollView = scrollView;
        this.chartContainer = chartContainer;
        this.bottomLayout = bottomLayout;
        this.loadingView = loadingView;
        this.motionLayout = motionLayout;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.pagerContainer = pagerContainer;
    }

    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_statistics into root and attaches it only when attachToRoot is true;
        // the library returns the subclass registered for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistics, root, attachToRoot, component);
    }
}
