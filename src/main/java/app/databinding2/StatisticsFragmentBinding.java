/*
 * Binds the statistics screen, which sets nothing on its own views. executeBindings clears its
 * flags and then runs the three included bindings. The constructor maps eleven view slots, casts
 * the included layouts to their binding types and registers them as contained bindings.
 * Invalidation, pending checks and the lifecycle owner are passed on to each child, and
 * onFieldChange gives each child its own dirty bit.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.eleo.R;

public class StatisticsFragmentBinding extends FragmentStatisticsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each include names the slot of its parent view first. view_no_reminder sits in the root
        // (slot 0) at slot 6, layout_share_last_statistics in slot 1 at slot 4, and
        // layout_shared_statistics in slot 2 at slot 5.
        sIncludes.setIncludes(0, new String[] {"view_no_reminder"}, new int[] {6}, new int[] {R.layout.view_no_reminder});
        sIncludes.setIncludes(1, new String[] {"layout_share_last_statistics"}, new int[] {4}, new int[] {R.layout.layout_share_last_statistics});
        sIncludes.setIncludes(2, new String[] {"layout_shared_statistics"}, new int[] {5}, new int[] {R.layout.layout_shared_statistics});
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.clMain, 7);
        sViewsWithIds.put(R.id.flMain, 8);
        sViewsWithIds.put(R.id.backgroundStatistics, 9);
        sViewsWithIds.put(R.id.loading_view, 10);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout mainLayout;
    private long mDirtyFlags = -1L;

    public StatisticsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private StatisticsFragmentBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The local field count of 3 matches the three cases in onFieldChange. Slot 3 may be
        // empty, which gives a null toolbar binding. Slots 4, 6 and 5 are cast to the three child
        // binding types, and two argument positions get null.
        super(bindingComponent, root, 3, bindings[3] != null ? ToolbarAppBarBinding.bind((android.view.View)bindings[3]) : null, (android.view.View)bindings[9], (androidx.core.widget.NestedScrollView)bindings[7], (ChartContainerBinding) bindings[4], (android.widget.LinearLayout)bindings[8], (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[10], (androidx.constraintlayout.motion.widget.MotionLayout) bindings[2], (SingleTextBinding) bindings[6], null, null, (ChallengeDetailBinding) bindings[5]);
        setContainedBinding(this.chartContainer);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout)bindings[1];
        this.mainLayout.setTag(null);
        this.motionLayout.setTag(null);
        setContainedBinding(this.tabContainer);
        setContainedBinding(this.pagerContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full invalidation; bits 0x1, 0x2 and 0x4 come from the three
                // child change handlers.
                mDirtyFlags = 0x8L;
        }
        chartContainer.invalidateAll();
        pagerContainer.invalidateAll();
        tabContainer.invalidateAll();


        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the three children still has dirty flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Local field ids follow the include order: 0 is the no-reminder layout (bit 0x1), 1
        // share-last-statistics (0x2) and 2 shared-statistics (0x4). Only field id 0 from a child
        // counts as a change.
        switch (localFieldId) {
            case 0 :
                return onChangeNoReminder((SingleTextBinding) object, fieldId);
            case 1 :
                return onChangeShareLastStatistics((ChartContainerBinding) object, fieldId);
            case 2 :
                return onChangeSharedStatistics((ChallengeDetailBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNoReminder(SingleTextBinding NoReminder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareLastStatistics(ChartContainerBinding ShareLastStatistics, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedStatistics(ChallengeDetailBinding SharedStatistics, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        // Forwarded so all three included layouts observe their data with the same lifecycle owner
        // as this screen.
        super.setLifecycleOwner(lifecycle_owner);
        chartContainer.setLifecycleOwner(lifecycle_owner);
        pagerContainer.setLifecycleOwner(lifecycle_owner);
        tabContainer.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because whatever is dirty, the only work
            // is the three child passes below.
            mDirtyFlags = 0;
        }

        // trigger child bindings
        ViewDataBinding.executeBindingsOn(chartContainer);
        ViewDataBinding.executeBindingsOn(pagerContainer);
        ViewDataBinding.executeBindingsOn(tabContainer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
