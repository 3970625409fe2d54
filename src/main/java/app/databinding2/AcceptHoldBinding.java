/*
 * Binds the holds settings layout, which has no bound variables. The constructor maps the view
 * tree into a slot array and passes the switch, a toolbar binding and the loading view to the
 * superclass. It then marks the binding dirty. With no expressions to evaluate, executeBindings
 * only clears that flag, and setVariable stores nothing.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class AcceptHoldBinding extends FragmentSettingsHoldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, so these ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.accept_hold_switch, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootView;

    public AcceptHoldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough here because there are no variables or observed values to track
            // apart from a full refresh.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private AcceptHoldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids are requested because nothing is observed. Slot 1 is wrapped in its
        // own toolbar binding only when mapBindings found that view; otherwise null goes to the
        // superclass.
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[2]
                , (bindings[1] != null) ? ToolbarAppBarBinding.bind((View) bindings[1]) : null
                , (NotTouchableLoadingView) bindings[3]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports every id as set even though no variable exists to receive it.
        return variableSet;
    }
}
