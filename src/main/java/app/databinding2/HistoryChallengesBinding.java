/*
 * Binds the challenge history fragment. The view model's adapter goes into the pagination recycler
 * view, and an included view_sleeping layout is held as a TextOnlyBinding in emptyState. The
 * parent forwards invalidateAll, the lifecycle owner and executeBindings to the included binding,
 * and reports pending work if either binding is dirty. onFieldChange treats local field 0 as the
 * included binding, setting bit 1; setViewModel sets bit 2 and invalidateAll sets 4. Only bits 2
 * and 4 make executeBindings reassign the adapter.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.LiveDataBindingsKt;
import challenges.list.ChallengeListAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel;

public class HistoryChallengesBinding extends FragmentHistoryChallengesBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    static {
        // IncludedLayouts(4) matches the four binding slots; the include sits under the root
        // (index 0) and lands at index 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_sleeping"}, new int[]{2}, new int[]{es.velvitro.eleo.R.layout.view_sleeping});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The loading view is found by id at index 3; index 1, the recycler view, is found by its
        // tag.
        sparseIntArray.put(es.velvitro.eleo.R.id.loading_view, 3);
    }

    public HistoryChallengesBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeSleepingState(TextOnlyBinding viewSleepingBinding, int fieldId) {
        // Only fieldId 0 sets bit 1. Bit 1 lies outside mask 6, so on its own it never resets the
        // adapter.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The included binding is invalidated too, so its views are rebound in the same round.
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSleepingState((TextOnlyBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the included binding the same lifecycle owner for its observers.
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable HistoryChallengesViewModel historyChallengesViewModel) {
        this.mViewModel = historyChallengesViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HistoryChallengesViewModel historyChallengesViewModel = this.mViewModel;
        // Mask 6 is 2|4. For example, flags 1 give 1 & 6 = 0, so the adapter is not touched; flags
        // 2 give 2, so the adapter is re-read.
        long modelFlags = dirtyFlags & 6;
        ChallengeListAdapter challengeListAdapter = null;
        // A null view model leaves the adapter null, and that null is still passed to
        // setRecyclerAdapter.
        if (!(modelFlags == 0 || historyChallengesViewModel == null)) {
            challengeListAdapter = historyChallengesViewModel.getAdapter();
        }
        if (modelFlags != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, challengeListAdapter);
        }
        // Runs the included binding's pending work after this binding's own, on every pass.
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after releasing this binding's lock; pending work in the included layout also
        // counts.
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private HistoryChallengesBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object[] bindings) {
        // The superclass receives the loading view (index 3), the recycler (index 1) and the
        // included binding (index 2); a local field count of 1 gives one observer slot.
        super(bindingComponent, view, 1, (NotTouchableLoadingView) bindings[3], (PaginationRecyclerView) bindings[1], (TextOnlyBinding) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Marks emptyState as contained, so its rebind requests are routed through this binding.
        setContainedBinding(this.emptyState);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HistoryChallengesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
