/*
 * Binding whose root contains an included view_about layout, held as a nested AboutBinding, plus
 * an app bar and a toolbar. It has no variables of its own. It watches the included binding in
 * local field 0, forwards invalidation and the lifecycle owner to it, and counts its pending work
 * as its own. executeBindings only clears the flags and runs the included binding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.eleo.R;

public class ToolbarAboutBinding extends AboutFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ToolbarAboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 the included binding, 2 app bar, 3 toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AboutBinding) bindings[1], (AppBarLayout) bindings[2], (Toolbar) bindings[3]);
        // Registers the included binding as a child, so its changes reach onFieldChange through
        // local field 0.
        this.setContainedBinding(this.appBarContent);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts as pending here, so callers flushing this
        // binding also flush the child.
        if (this.appBarContent.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and 0x1 a change in the included binding.
            this.mDirtyFlags = 2L;
        }

        // The included binding is invalidated too, so a full refresh reaches its views.
        this.appBarContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeAboutLayout((AboutBinding) object, fieldId);
            default:
                return false;
        }
    }

    // field id 0 is reported when the included binding itself changed
    private boolean onChangeAboutLayout(AboutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so LiveData in the included binding is observed with the same
        // lifecycle.
        this.appBarContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        // Runs the included binding's pending bindings in the same pass.
        executeBindingsOn(this.appBarContent);
    }

    static {
        sIncludes = new IncludedLayouts(4);
        // The include sits inside the view in slot 0, is tagged view_about and fills slot 1 with
        // R.layout.view_about.
        sIncludes.setIncludes(0, new String[]{"view_about"}, new int[]{1}, new int[]{R.layout.view_about});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
