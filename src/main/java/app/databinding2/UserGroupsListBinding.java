/*
 * Binds a group list screen on top of FragmentUserGroupListBinding. The screen has a RecyclerView
 * whose adapter comes from UserGroupsListViewModel, an included IconTextBinding layout, an admin
 * info row and a loading view. setViewModel sets bit 1 and requests a rebind. executeBindings then
 * reads the adapter and passes it to setRecyclerAdapter when bit 1 or the invalidate-all bit 2 is
 * set, and it always forwards the pass to the included binding. Change notices from the included
 * binding set only bit 0, which the mask excludes, so they never reassign the adapter.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LiveDataBindingsKt;
import groups.GroupListAdapter;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel;

public class UserGroupsListBinding extends FragmentUserGroupListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The include is declared on the root at slot 0 and lands at slot 2. Slot 1 is the list, a
        // tagged view, and slots 3 to 6 are found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"view_user_group_list_empty"}, new int[]{2},
                new int[]{es.velvitro.eleo.R.layout.view_user_group_list_empty });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.admin_info, 3);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.info_icon, 4);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.text, 5);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.loading_view, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    public UserGroupsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private UserGroupsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: admin info (slot 3), included layout (slot
        // 2), list (slot 1), icon (slot 4), loading view (slot 6), text (slot 5).
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[3]
                , (IconTextBinding) bindings[2]
                , (RecyclerView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (NotTouchableLoadingView) bindings[6]
                , (AppCompatTextView) bindings[5]
        );
        // The list carries a binding tag because its adapter is bound, so the tag is cleared after
        // mapping.
        this.groupList.setTag(null);
        setContainedBinding(this.headerLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: resets to the "invalidate all" bit only, which still
                // falls within the 6 mask used in executeBindings().
                dirtyFlags = 0x4L;
        }
        // The included binding is invalidated on its own, because the local flags do not reach it.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding. Other ids report no change.
                return onChangeEmptyBinding((IconTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyBinding(IconTextBinding EmptyBinding, int fieldId) {
        // Only field id 0 sets bit 0, and executeBindings' mask ignores that bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(UserGroupsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 alone passes the 6 mask, so a new view model always rebinds the adapter.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and zeroing under the lock means a setViewModel call during the
            // pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserGroupsListViewModel viewModel = this.mViewModel;

        GroupListAdapter adapter = null;
        // After only setViewModel, the flags are 0x2 and 0x2 & 6 = 2, so the adapter is set. After
        // only an included-layout change, the flags are 0x1 and 0x1 & 6 = 0, so the adapter stays
        // as it was.
        long dirtyFlags_partialMask = dirtyFlags & 6;
        if ((dirtyFlags_partialMask) != 0) {

                    // With a null view model, adapter stays null and that null is still passed to
                    // setRecyclerAdapter.
                    if (viewModel != null) {

                        adapter = viewModel.getGroupListAdapter();
                    }
        }
        if ((dirtyFlags_partialMask) != 0) {

            LiveDataBindingsKt.setRecyclerAdapter(this.groupList, adapter);
        }
        // Runs whatever the mask held, so the included layout gets its own pass on every rebind.
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserGroupsListViewModel) variable);
        }
        else {
            // Ids other than viewModel return false, so the caller knows the variable was not
            // taken.
            variableSet = false;
        }
        return variableSet;
    }
}
