/*
 * Connects an inflated record-summary layout to its EventItemBinding base. The public constructor
 * finds the root and seven views by id and passes the seven views to the base in the order its
 * parameters expect. It then marks the root with this binding and schedules a first pass. Nothing
 * is observed and no variables are defined, so a pass only clears the pending flag.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRecordSummaryBinding extends EventItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids fill slots 1 to 7, and slot 0 is the root, so mapBindings is asked for eight
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.time, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.menu, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.title, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.subtitle, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.time_icon, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.time_text, 7);
    }

    private final ConstraintLayout mRoot;
    /**
     * Starts with all bits set. invalidateAll sets it to 0x1, and executeBindings sets it back to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public ItemRecordSummaryBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemRecordSummaryBinding(
            DataBindingComponent component, View view, Object[] bindings) {
        // The 0 means no observable fields. Argument order follows the base constructor, not the
        // slot numbers.
        super(component, view, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never marks anything dirty or asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so the pass only resets the flag that hasPendingBindings
            // checks.
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
