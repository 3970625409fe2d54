/*
 * Binds a change-password screen: the static tables map one included layout and six id-only views
 * to slots of a 9-entry array, and the constructor hands those slots to the superclass fields. The
 * contained binding infoBlock is registered as a child, and invalidation, pending-binding checks,
 * the lifecycle owner and the binding pass are forwarded to it. The only local state is
 * dirtyFlags, read and cleared under the object's lock; this class writes no view values itself.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChangePasswordBinding2 extends FragmentChangePasswordBinding  {

    /**
     * The view at slot 1 holds one include, the layout_change_password layout, whose binding is
     * placed at slot 4; 9 is the size of the bindings array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(1
            , new String[] {"layout_change_password"}
            , new int[] {4}
            , new int[] {es.velvitro.eleo.R.layout.layout_change_password});
        // Views that have ids but no binding expressions, mapped to their slots; for example
        // loading_view goes to slot 8, which the constructor casts to a ProgressBar.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 2);
        viewsWithIds.put(es.velvitro.eleo.R.id.ivChangePassword, 3);
        viewsWithIds.put(es.velvitro.eleo.R.id.nestedScroll, 5);
        viewsWithIds.put(es.velvitro.eleo.R.id.btnSaveData, 6);
        viewsWithIds.put(es.velvitro.eleo.R.id.btnCancelData, 7);
        viewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 8);
    }
    // pending rebind flags, one bit per observed field or variable
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutFirst;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutSecond;

    /**
     * mapBindings walks the view tree under root once and returns the 9-slot array that the
     * private constructor reads.
     */
    public ChangePasswordBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private ChangePasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are wrapped with ToolbarAppBarBinding.bind and LinearLayoutBinding.bind
        // when present and passed as null when absent; the 1 declares one observed field, id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , bindings[2] != null ? ToolbarAppBarBinding.bind((View) bindings[2]) : null
            , (velvitro.reader.utils.widgets.ButtonView) bindings[7]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[6]
            , (TextInputFormBinding) bindings[4]
            , bindings[3] != null ? LinearLayoutBinding.bind((View) bindings[3]) : null
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            );
        this.layoutFirst = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, which frees the tag for other
        // uses.
        this.layoutFirst.setTag(null);
        this.layoutSecond = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.layoutSecond.setTag(null);
        // Makes infoBlock a child of this binding so its rebind requests go through this one.
        setContainedBinding(this.infoBlock);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true; executeBindings here does not
                // look at which bit is set.
                dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views are rewritten on the next pass.
        infoBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the child has work, so a caller that checks this method does not
        // skip the child.
        if (infoBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle.
        infoBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChangePasswordViewModel((TextInputFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangePasswordViewModel(TextInputFormBinding ChangePasswordViewModel, int fieldId) {
        // fieldId 0 is the id for a change to the whole object; other property ids return false
        // and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock, so a change that arrives during the pass sets a
            // fresh bit and schedules another pass.
            this.dirtyFlags = 0;
        }
        setContainedBinding(infoBlock);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
