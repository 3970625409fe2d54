/*
 * Holds references to a virtual card layout's views, with no bound variables or observed values.
 * The constructor maps the seven views found by id, passes them to the superclass, clears the
 * root's layout tag and marks the binding dirty. executeBindings only clears the dirty flag, so
 * the first pass makes hasPendingBindings false without touching any view.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.virtualcard.view.LinealDotAnimation;

public class VirtualCardBinding extends FragmentVirtualCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven view ids take slots 1 to 7; slot 0 is the root.
        sViewsWithIds.put(R.id.guideline_0, 1);
        sViewsWithIds.put(R.id.textview_0, 2);
        sViewsWithIds.put(R.id.lb_user_id, 3);
        sViewsWithIds.put(R.id.bar_code_image_container, 4);
        sViewsWithIds.put(R.id.lineal_dot_animation, 5);
        sViewsWithIds.put(R.id.logoLibrary, 6);
        sViewsWithIds.put(R.id.txCondition, 7);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootView;

    public VirtualCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there is nothing else to track.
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
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    private VirtualCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids. The arguments follow the superclass's parameter order rather than
        // slot order; for example, slot 4 is passed first.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (Guideline) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (LinealDotAnimation) bindings[5]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[7]
        );
        // The root comes from slot 0 and keeps its own field, since the superclass receives only
        // the seven child views.
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is reported as set even though there is no variable to store.
        return variableSet;
    }
}
