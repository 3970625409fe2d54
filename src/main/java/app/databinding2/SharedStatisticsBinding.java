/*
 * Holds the statistics screen's views and its three included layouts, and keeps the included
 * bindings in step with this one. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to all three. executeBindings updates no view of its own; it only
 * clears mDirtyFlags and runs the nested bindings. The bits set by onFieldChange therefore only
 * mark pending work until that pass.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Binding for the statistics screen.
 */
public class SharedStatisticsBinding extends FragmentStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root in slot 0 hosts two includes (slots 3 and 5), and the MotionLayout
        // in slot 1 hosts one (slot 4).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[] {"layout_share_last_statistics", "view_no_reminder"},
                new int[] {3, 5},
                new int[] {R.layout.layout_share_last_statistics, R.layout.view_no_reminder});
        sIncludes.setIncludes(1,
                new String[] {"layout_shared_statistics"},
                new int[] {4},
                new int[] {R.layout.layout_shared_statistics});
        // The id-only views fill slots 2 and 6 through 9, which the private constructor casts by
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.backgroundStatistics, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SharedStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SharedStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of local field ids, matching the three onFieldChange cases; the toolbar
        // binding is built only when slot 2 holds a view.
        super(bindingComponent, root, 3
                , bindings[2] != null ? ToolbarAppBarBinding.bind((View) bindings[2]) : null
                , (View) bindings[8]
                , null
                , (ChartContainerBinding) bindings[3]
                , null
                , (NotTouchableLoadingView) bindings[9]
                , (MotionLayout) bindings[1]
                , (SingleTextBinding) bindings[5]
                , (TabLayout) bindings[6]
                , (ViewPager2) bindings[7]
                , (ChallengeDetailBinding) bindings[4]
        );
        // Each registration gives a nested binding its local field id. Registration order is
        // lastStatistics, tabContainer, pagerContainer, while the flag mapping is tabContainer=0,
        // lastStatistics=1, pagerContainer=2.
        setContainedBinding(this.chartContainer);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // motionLayout is the MotionLayout in slot 1; clearing its tag stops it from being treated
        // as a bound-view marker.
        this.motionLayout.setTag(null);
        setContainedBinding(this.tabContainer);
        setContainedBinding(this.pagerContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-pass bit; the nested bindings hold their own flags and are
                // invalidated one by one below.
                mDirtyFlags = 0x8L;
        }
        chartContainer.invalidateAll();
        pagerContainer.invalidateAll();
        tabContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any nested binding with pending work makes this one report pending, since
        // executeBindings runs all three.
        if (chartContainer.hasPendingBindings()) {
            return true;
        }
        if (pagerContainer.hasPendingBindings()) {
            return true;
        }
        if (tabContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets one bit of mDirtyFlags when the field id is 0; since executeBindings
        // reads no bits, a change only keeps hasPendingBindings true until the next pass.
        switch (localFieldId) {
            case 0 :
                return onChangeNoReminderBinding((SingleTextBinding) object, fieldId);
            case 1 :
                return onChangeLastStatisticsBinding((ChartContainerBinding) object, fieldId);
            case 2 :
                return onChangeSharedStatisticsBinding((ChallengeDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLastStatisticsBinding(ChartContainerBinding LastStatisticsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedStatisticsBinding(ChallengeDetailBinding SharedStatisticsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoReminderBinding(SingleTextBinding NoReminderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include receives the same owner as this binding.
        chartContainer.setLifecycleOwner(lifecycleOwner);
        pagerContainer.setLifecycleOwner(lifecycleOwner);
        tabContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work this class does itself; every view update happens
            // in the three nested bindings run below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(chartContainer);
        executeBindingsOn(pagerContainer);
        executeBindingsOn(tabContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noReminderBinding
        flag 1 (0x2L): lastStatisticsBinding
        flag 2 (0x4L): sharedStatisticsBinding
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
