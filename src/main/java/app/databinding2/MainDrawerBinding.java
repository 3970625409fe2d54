/*
 * Binds the main activity's drawer layout, which has no variables or bound expressions. The
 * private constructor takes the root ConstraintLayout, the navigation host container, the
 * NavigationView and the drawer fragment container from their slots and passes them to the
 * superclass, with null in two parameters. The dirty-flag methods only record whether a bind pass
 * is pending, and executeBindings clears that flag.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

public class MainDrawerBinding extends ActivityMain2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found by these ids, and slot 0 holds the root. That makes four slots,
        // the count given to mapBindings.
        sViewsWithIds.put(es.velvitro.eleo.R.id.nav_host_fragment_activity_main2, 1);
        sViewsWithIds.put(es.velvitro.eleo.R.id.nav_view_drawer, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.drawer_fragment, 3);
    }

    /**
     * The initial -1 keeps every bit set until the constructor's invalidateAll replaces it with 1,
     * the only bit this class uses.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public MainDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , null
            , (FragmentContainerView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (FragmentContainerView) bindings[1]
            , null
            , (NavigationView) bindings[2]
        );
        // Clears the binding tag that mapBindings used to locate the root, which leaves the view's
        // tag free for other use.
        this.bottomContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
