/*
 * Connects a history view model to a paginated list and keeps an included empty-state binding in
 * step with this one. setViewModel stores the model and sets a dirty bit. executeBindings then
 * reads the adapter and item animator from the model and applies them to the list. It adds a
 * divider only on a full refresh and finally flushes the included binding. The dirty state is a
 * bitmask guarded by the instance lock: 0x1 for the included binding, 0x2 for the view model and
 * 0x4 for invalidateAll.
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

import animators.BookshelfItemAnimator;
import app.databinding.LiveDataBindingsKt;
import checkouts.CheckoutHistoryAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

public class ActivityHistoryBinding extends FragmentHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in all. The root in slot 0 contains one included layout, whose binding is
        // placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_sleeping_binding"}, new int[]{3}, new int[]{R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootView;

    public ActivityHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit. executeBindings tests 0x6 for the model-driven
            // values, so a full refresh also re-reads the view model.
            mDirtyFlags = 0x4L;
        }
        // The included binding gets its own full refresh so its views are redrawn on the next pass
        // as well.
        historyEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flags under the lock first, then asks the included binding
            // outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (historyEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeSleepingBinding((ButtonListBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe LiveData under the same lifecycle
        // as this one.
        historyEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable final HistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told the view model changed, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final HistoryViewModel viewModel = this.mViewModel;
        CheckoutHistoryAdapter recyclerAdapter = null;
        BookshelfItemAnimator bindItemAnimator = null;
        // 0x6 is the view-model bit 0x2 plus the full-refresh bit 0x4. For example, after
        // setViewModel alone the flags are 0x2, so the adapter and animator are re-applied but the
        // divider step (0x4) is skipped. With a null model, both are applied as null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                recyclerAdapter = viewModel.getAdapter();
                bindItemAnimator = viewModel.getCustomAnimator();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.historyList, recyclerAdapter);
            LiveDataBindingsKt.bindItemAnimator(this.historyList, bindItemAnimator);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the first pass and after invalidateAll, not on every view-model change.
            LiveDataBindingsKt.addDividerDecoration(this.historyList, AppCompatResources.getDrawable(this.historyList.getContext(), R.drawable.line_divider));
        }
        // Runs any pending work in the included layout after this binding's own views are updated.
        ViewDataBinding.executeBindingsOn(this.historyEmpty);
    }

    /**
     * Field 0 means the included binding itself changed; setting bit 0x1 makes hasPendingBindings
     * report work and schedules a pass.
     */
    private boolean onChangeSleepingBinding(ButtonListBinding SleepingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private ActivityHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id is reserved, for the included binding at id 0. Slot 2 is wrapped as a
        // toolbar binding only if that view was found.
        super(bindingComponent, root, 1
                , (bindings[2] != null) ? ToolbarAppBarBinding.bind((View) bindings[2]) : null
                , (ButtonListBinding) bindings[3]
                , (PaginationRecyclerView) bindings[1]
                , (NotTouchableLoadingView) bindings[4]
        );
        // Registers the included binding as a child so its changes are tracked together with this
        // binding.
        this.setContainedBinding(this.historyEmpty);
        this.historyList.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows
        // nothing was stored.
        if (BR.viewModel == variableId) {
            setViewModel((HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
