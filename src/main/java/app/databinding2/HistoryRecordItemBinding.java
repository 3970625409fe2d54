/*
 * Holds a history record row whose only dynamic part is an included dates layout. The binding
 * declares no variables of its own. onFieldChange maps local field 0 to the included binding, and
 * invalidateAll, hasPendingBindings and executeBindings each forward to it, so the row and its
 * include refresh together. A change reported by the include sets bit 0, which leads to a rebind
 * of both.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class HistoryRecordItemBinding extends BaseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root is kept apart because the superclass constructor receives only the child views and
     * the included binding.
     */
    @NonNull
    private final ConstraintLayout mRootLayout;

    static {
        // The size of 11 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits under the root view (index 0) and is stored at bindings slot 1, which
        // the constructor passes on as includedLayout.
        sIncludes.setIncludes(
            0,
            new String[] {"history_item_dates_layout"},
            new int[] {1},
            new int[] {es.velvitro.eleo.R.layout.history_item_dates_layout});
        // The views in slots 2 to 10 have ids but no expressions. They are only located here and
        // then handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.view_50, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.barrier_end, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.barrier_50, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.history_record_info, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.history_title, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.history_author, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.button_status, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.more_button, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.label_not_available, 10);
    }

    public HistoryRecordItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HistoryRecordItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull
        final Object[] bindings) {
        // A count of 1 means one observable: the included binding handled by onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[8]
            , (app.databinding2.ContentGuidelineBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[2]
        );
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.includedLayout);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    /**
     * Only fieldId 0 sets bit 0x1 and returns true. Any other id is ignored.
     */
    private boolean onChangeDatesLayout(ContentGuidelineBinding DatesLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation. The include is invalidated as well, so its
                // views are rewritten when executeBindingsOn runs.
                mDirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is still pending when the include has unbound changes, even if this binding's own
        // flags are clear.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDatesLayout((app.databinding2.ContentGuidelineBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions of its own, the pass only clears the flags before running the
            // include.
            mDirtyFlags = 0;
        }
        // Runs the include's bindings inside this same pass instead of waiting for it to schedule
        // its own.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
}
