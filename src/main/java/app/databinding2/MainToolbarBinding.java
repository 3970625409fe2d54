/*
 * Binds a layout that includes view_about as a child AboutBinding, next to an app bar and a
 * toolbar found by id. The child is registered as local field 0 through setContainedBinding, so a
 * change reported by it sets bit 0 here. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the child, which keeps both bindings in step. This binding has
 * no expressions of its own, so executeBindings only clears its flags and then runs the child's
 * pending bindings.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

public class MainToolbarBinding extends AboutFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four slots in all. The include sits under the view in slot 0, and its binding
        // goes in slot 1, where the constructor casts it to AboutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[] {"view_about"}
                , new int[] {1}
                , new int[] {es.velvitro.eleo.R.layout.view_about});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.toolbar, 3);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit, and bit 0 is set by onFieldChange when the child
            // reports a change.
            dirtyFlags = 2l;
        }
        // Invalidating the child as well means a full rebind here also rebinds the included
        // layout.
        appBarContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pass still pending in the child counts as pending here, even when no bit of this
        // binding is set.
        if (appBarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public MainToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the included binding that setContainedBinding
        // registers below.
        super(bindingComponent, root, 1
                , (AboutBinding) bindings[1]
                , (AppBarLayout) bindings[2]
                , (Toolbar) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.appBarContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe LiveData on the same lifecycle as
        // this one.
        appBarContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarContent((AboutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarContent(AboutBinding AppBarContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The child's pending bindings run after this binding's own flags have been cleared.
        executeBindingsOn(appBarContent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
