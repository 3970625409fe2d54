/*
 * Concrete binding for the main navigation screen. It hands the root ConstraintLayout, the
 * FragmentContainerView and the BottomNavigationView to ActivityMain2Binding and passes null for
 * the other three constructor arguments. It has no variables: invalidateAll sets the single dirty
 * bit and executeBindings only clears it, so hasPendingBindings turns false after one pass.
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
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.velvitro.eleo.R;

public class MainNavigationBinding extends ActivityMain2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The navigation view and fragment container are found by id into slots 1 and 2 of the
        // three-slot array, and slot 0 holds the root.
        sViewsWithIds.put(R.id.nav_view, 1);
        sViewsWithIds.put(R.id.nav_host_fragment_activity_main2, 2);
    }

    private long mDirtyFlags = -1L;

    public MainNavigationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], null, null, (FragmentContainerView) bindings[2], (BottomNavigationView) bindings[1], null);
        this.container.setTag(null);
        // Registering the binding on the root before invalidateAll lets DataBindingUtil.getBinding
        // find it as soon as the first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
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
