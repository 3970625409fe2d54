/*
 * Binds the user groups screen. The constructor resolves four view slots and passes the optional
 * toolbar binding, the root layout, the tab layout and the view pager to UserGroupsBinding. A
 * UserGroupsViewModel can be set through setVariable, but no expression reads it, so each pass
 * only clears the dirty flag.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel;

public class UserGroupsBinding2 extends UserGroupsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sIdsToViewIds;

    static {
        sIncludes = null;
        // Slot 0 is the root layout, and slots 1 to 3 come from these ids.
        sIdsToViewIds = new SparseIntArray();
        sIdsToViewIds.put(es.velvitro.eleo.R.id.appBarLayout, 1);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.group_tabs, 2);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.viewPager, 3);
    }

    private long mDirtyFlags = -1L;

    public UserGroupsBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sIdsToViewIds));
    }

    private UserGroupsBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 1 becomes a toolbar binding only when that view exists, and otherwise null. Slot 0,
        // the root, is also passed to the base class.
        super(
                component,
                view,
                0,
                bindings[1] != null ? ToolbarAppBarBinding.bind((View) bindings[1]) : null,
                (ConstraintLayout) bindings[0],
                (TabLayout) bindings[2],
                (ViewPager2) bindings[3]
        );
        // Clears the tag that mapBindings used to find this view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(UserGroupsViewModel vm) {

        // Only stores the model. No dirty bit or rebind follows, because nothing reads it during a
        // pass.
        this.mViewModel = vm;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((UserGroupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
