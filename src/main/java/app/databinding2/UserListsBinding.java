/*
 * Wires the user-lists screen: an included app bar wrapped by ToolbarAppBarBinding, a tab strip
 * and a ViewPager2, all handed to UserListsFragmentBinding. Views are found into a four-slot
 * array, and the root ConstraintLayout at slot 0 is passed as contentLayout. The only variable is
 * the view model, which setViewModel stores without setting a dirty bit or requesting a rebind.
 * executeBindings binds nothing and only clears the pending flag.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel;

public class UserListsBinding extends UserListsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        // Slots are 1 for the included app bar, 2 for tabs and 3 for the view pager; the
        // constructor's casts depend on these numbers.
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    private long dirtyFlags = -1L;

    public UserListsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bind is called only when slot 1 was found; otherwise the superclass receives null for
        // the app bar.
        super(bindingComponent, root, 0,
                bindings[1] != null ? ToolbarAppBarBinding.bind((View) bindings[1]) : null, (ConstraintLayout) bindings[0],
                (TabLayout) bindings[2], (ViewPager2) bindings[3]);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything dirty; apart from the initial -1, no other value is ever
                // written into the flags here.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserListsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws for a value of another type; any other id returns false.
            setViewModel((UserListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
