/*
 * Connects an inflated password-recovery layout to its ButtonFormBinding base. The public
 * constructor locates the root and five views by id and passes those five views to the base. It
 * then marks the root with this binding and schedules a first binding pass. The layout has no
 * variables and no observed fields, so each pass only clears the pending flag.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityRecoverPasswordBinding2 extends ButtonFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the array has
     * six entries and the ids fill slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.imageRecoverPass, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.txtRecoverPass, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.identifier_title, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.identifier_edit_text, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.btnSend, 5);
    }

    private final ConstraintLayout mRoot;
    /**
     * Starts with every bit set and is replaced by 0x1 when the constructor calls invalidateAll.
     * Any nonzero value makes hasPendingBindings return true until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityRecoverPasswordBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private ActivityRecoverPasswordBinding2(
            DataBindingComponent component, View view, Object[] bindings) {
        // The 0 means no observable fields are tracked. The views follow the base constructor's
        // parameter order, not their slot numbers, so slot 5 goes first.
        super(component, view, 0
                , (velvitro.reader.utils.widgets.ButtonView) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value, stores nothing, and returns true.
        boolean variableSet = true;
        return variableSet;
    }
}
