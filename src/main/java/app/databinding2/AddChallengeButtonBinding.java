/*
 * Binds a layout of a LinearLayout root holding one button, with no variables and no observed
 * fields. The public constructor maps the view tree into an array, and the private one casts its
 * slots into the superclass fields. The dirty flag only records whether a binding pass is still
 * due.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AddChallengeButtonBinding extends AddChallengeButtonBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button lands in slot 1 of the mapped array, and slot 0 holds the root.
        sViewsWithIds.put(es.velvitro.eleo.R.id.addChallengeButton, 1);
    }
    private long mDirtyFlags = -1L;

    public AddChallengeButtonBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private AddChallengeButtonBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 is cast to the button and slot 0 to the layout. Passing 0 observed fields means
        // no field is ever registered, so onFieldChange has nothing to report.
        super(bindingComponent, view, 0, (AppCompatButton) objArr[1], (LinearLayout) objArr[0]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses, and it stays set until executeBindings
            // clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
