/*
 * Wraps a layout of a guideline, two ConstraintLayouts and four text views that has no variables
 * and no observed values, so it only exposes the views through its base type. The static table
 * maps seven view ids to slots 1 to 7 of the binding array, with slot 0 as the root. The private
 * constructor hands those slots to the superclass in its parameter order.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public class DateHistoryBinding extends ContentGuidelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includes = null;
        // mapBindings fills slots from this table, so each number here must match the cast for
        // that slot in the private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dates_guide, 1);
        viewsWithIds.put(R.id.start_date_layout, 2);
        viewsWithIds.put(R.id.history_label_start, 3);
        viewsWithIds.put(R.id.history_start, 4);
        viewsWithIds.put(R.id.end_date_layout, 5);
        viewsWithIds.put(R.id.history_label_end, 6);
        viewsWithIds.put(R.id.history_end, 7);
    }

    public DateHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private DateHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are declared, which is why onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0, (Guideline) bindings[1], (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings true until the first
            // executeBindings pass clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
