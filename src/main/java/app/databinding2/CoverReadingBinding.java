/*
 * Binds a layout whose root is a ConstraintLayout with ten child views found by id, and which has
 * no variables or observed fields. The public constructor maps the tree into eleven slots. The
 * private constructor casts those slots into the ChartContainerBinding views and keeps the root
 * itself. Its call to invalidateAll then schedules one pass, which only clears the dirty flag.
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

public class CoverReadingBinding extends ChartContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's slot in the mapped array, and the private constructor reads
        // slots by these numbers. Changing a number here means changing the matching cast there.
        sViewsWithIds.put(es.velvitro.eleo.R.id.cover_last_reading, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.cover_title, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.ver_guideline, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.top_con, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_reading_first, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.label_reading_first, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.shared_reading_percent, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_last_reading, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.label_last_reading, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.shared_reading_time, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CoverReadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eleven slots: slot 0 for the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CoverReadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 8
        // (the last-reading icon) is passed third, ahead of slot 5. Because several views share a
        // type, reordering would still compile but put the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // The root is not a superclass argument, so this class holds it itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag, and it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No field is registered (the count passed above is 0), so there is never a change to record.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
