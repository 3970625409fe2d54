/*
 * Binds the change-password screen, whose layout wraps one included layout bound through
 * TextInputFormBinding (buttonsInclude) plus several views found only by id. The binding has no
 * expressions of its own, so its dirty bits only record that something changed. executeBindings
 * clears those bits and runs the included binding's pending work. Invalidation, pending-state
 * checks and the lifecycle owner are all passed on to buttonsInclude, so the include stays in step
 * with the outer binding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.eleo.R;

public class ChangePasswordBindingImpl extends ActivityChangePassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots: index 0 is the root scroll view, 1 the constraint layout, 2 the
        // include, and 3 to 8 the views located by id. The include is declared inside slot 1 under
        // the layout tag given here and is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"layout_change_password"}, new int[]{2}, new int[]{R.layout.layout_change_password});
        // These views have an id but no binding tag. mapBindings finds them by id and stores them
        // at these indexes, and the private constructor casts them into the base-class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_photo, 3);
        sViewsWithIds.put(R.id.txtUserName, 4);
        sViewsWithIds.put(R.id.txtSecurity, 5);
        sViewsWithIds.put(R.id.btnCancel, 6);
        sViewsWithIds.put(R.id.btnSave, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // mapBindings walks root once and returns the nine-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // The 1 is the local field count: field id 0 is the included binding, which is the only id
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (velvitro.reader.utils.widgets.ButtonView) bindings[7]
                , (velvitro.reader.utils.widgets.ButtonView) bindings[6]
                , (app.databinding2.TextInputFormBinding) bindings[2]
                , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (velvitro.reader.utils.widgets.CircleUserPhoto) bindings[3]
        );
        // Registers the include as a contained binding, so its changes reach onFieldChange under
        // local field id 0.
        setContainedBinding(this.buttonsInclude);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tag on the two tagged container views once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find the binding again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a 0x1 bit from a field change is replaced. Either value
            // is nonzero, which is all that hasPendingBindings and executeBindings test.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the include as well, so a full rebind also reaches its views.
        buttonsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings is what runs
        // it.
        if (buttonsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeButtonsInclude((app.databinding2.TextInputFormBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtonsInclude(app.databinding2.TextInputFormBinding ButtonsInclude, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true, which makes the base class request a
            // rebind. Any other id returns false and changes nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every bit before running the include, so changes reported during that pass
            // set fresh bits and schedule another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(buttonsInclude);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that LiveData observed inside the include follows the same
        // lifecycle.
        buttonsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
