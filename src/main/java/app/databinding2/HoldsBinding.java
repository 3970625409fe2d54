/*
 * Binds a HoldsViewModel to the holds screen by giving its adapter to the holds RecyclerView, with
 * an included empty-state layout and an optional toolbar binding created alongside. setViewModel
 * sets bit 0x2 and invalidateAll sets 0x4. executeBindings clears the flags under the lock, sets
 * the adapter when either of those bits is present, and then runs the nested empty-state binding.
 * That nested binding is also invalidated, polled and given the lifecycle owner together with this
 * one.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;
import es.velvitro.eleo.R;
import holds.list.HoldListAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel;

/**
 * Binding for the holds list screen.
 */
public class HoldsBinding extends FragmentHoldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root in slot 0 hosts the view_sleeping_binding include in slot 3, the
        // RecyclerView is slot 1, and the id-only views take slots 2 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"view_sleeping_binding"},
                new int[] {3},
                new int[] {R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.loading_view, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public HoldsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HoldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, used for the empty-state binding; the toolbar binding is built from
        // slot 2 only when that view exists, otherwise null is passed.
        super(bindingComponent, root, 1
                , bindings[2] != null ? ToolbarAppBarBinding.bind((View) bindings[2]) : null
                , (ButtonListBinding) bindings[3]
                , (RecyclerView) bindings[1]
                , (NotTouchableLoadingView) bindings[4]
        );
        setContainedBinding(this.emptyState);
        this.holdsList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x6 mask, so a full pass sets the adapter again.
                mDirtyFlags = 0x4L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The empty-state binding's pending work counts here because executeBindings runs it.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HoldsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSleepingBinding((ButtonListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSleepingBinding(ButtonListBinding SleepingBinding, int fieldId) {
        // Only field id 0 sets 0x1; that bit is outside 0x6, so it leads only to a pass that runs
        // the nested binding.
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
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so bits set during the pass wait
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HoldListAdapter holdsViewModelAdapter = null;
        // viewModel
        HoldsViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves the adapter null, and that null is still passed to
                // setRecyclerAdapter.
                if (viewModel != null) {
                    // read viewModel.getAdapter()
                    holdsViewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.holdsList, holdsViewModelAdapter);
        }
        // Runs the empty-state binding on every pass.
        executeBindingsOn(emptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sleepingBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((HoldsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
