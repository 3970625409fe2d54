/*
 * Binds the date picker dialog layout, which holds a date picker and save and cancel buttons found
 * by id, with no variables or expressions to evaluate. The constructor maps four slots, clears the
 * root tag and calls invalidateAll. executeBindings then only clears the dirty flags, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;

public class DatePickerDialogBinding2 extends DatePickerDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root ConstraintLayout and slots 1 to 3 are these three views, matching the
        // casts passed to the superclass.
        sViewsWithIds.put(es.velvitro.eleo.R.id.datePicker, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.button_save, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.button_cancel, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1 keeps the binding pending until invalidateAll sets the single bit 0x1.
     */
    private long mDirtyFlags = -1L;


    public DatePickerDialogBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DatePickerDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ButtonView) bindings[3]
                , (ButtonView) bindings[2]
                , (DatePicker) bindings[1]
        );
        // The root is kept in a private field and its tag is cleared after mapping.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on data, so a pass only resets the flags to zero.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without reading or storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
