/*
 * Binds the change-password screen: it maps the root, a toolbar, an image container, two buttons,
 * a scroll view and a loading bar into slots. It also hosts a data-bound form included from
 * layout_change_password. The screen has no variables of its own; invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to that form, so
 * parent and child rebind together.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;

public class ChangePasswordBinding3 extends FragmentChangePasswordBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots. The form from layout_change_password is included inside the view in slot 1,
        // and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"layout_change_password"},
            new int[]{4},
            new int[]{es.velvitro.eleo.R.layout.layout_change_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.ivChangePassword, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.nestedScroll, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.btnSaveData, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.btnCancelData, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 8);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ChangePasswordBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChangePasswordBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 2 and 3 hold plain views, wrapped with their own bind methods, giving null if the
        // view is missing. Slot 4 is already a binding object created by mapBindings for the
        // include. The 1 is the single local field, the included form.
        super(bindingComponent, root, 1
                , bindings[2] != null ? ToolbarAppBarBinding.bind((android.view.View) bindings[2]) : null
                , (ButtonView) bindings[7]
                , (ButtonView) bindings[6]
                , (TextInputFormBinding) bindings[4]
                , bindings[3] != null ? LinearLayoutBinding.bind((android.view.View) bindings[3]) : null
                , (ProgressBar) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[5]
        );
        // Registers the form as a child binding, so its changes reach onFieldChange under id 0.
        setContainedBinding(this.infoBlock);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too; otherwise a full rebind would leave the form showing old
        // values.
        infoBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the form counts as pending for the whole screen.
        if (infoBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeChangePassword((TextInputFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeChangePassword(TextInputFormBinding IncludeChangePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the form observe LiveData with the same lifecycle as this
        // screen.
        this.infoBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions of its own, the dirty bits are simply cleared before running the
            // form's bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.infoBlock);
    }
    // dirty flag: 0x1 infoBlock, 0x2 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared; every id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
