/*
 * Holds the promotional code screen's root, its footer layout and the login footer text, and
 * manages the included content_promotional_code binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings forward to that nested binding. executeBindings makes no
 * view updates of its own beyond clearing mDirtyFlags and running it.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel;

public class ValidateCodeBinding2 extends FragmentPromotionalCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root is slot 0, the footer LinearLayoutCompat in slot 1 hosts the
        // include in slot 2, and footerLogin is slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[] {"content_promotional_code"},
                new int[] {2},
                new int[] {R.layout.content_promotional_code});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footerLogin, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayoutCompat footerLayout;

    public ValidateCodeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ValidateCodeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, for the nested binding; the first and last superclass arguments are
        // null.
        super(bindingComponent, root, 1
                , null
                , (ValidateCodeBinding3) bindings[2]
                , (AppCompatTextView) bindings[3]
                , null
        );
        setContainedBinding(this.buttonBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (LinearLayoutCompat) bindings[1];
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full pass; the nested binding is invalidated separately because it
                // keeps its own flags.
                mDirtyFlags = 0x4L;
        }
        buttonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in buttonBar counts here because executeBindings runs it.
        if (buttonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ValidateCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromoCodeBinding((ValidateCodeBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromoCodeBinding(ValidateCodeBinding3 PromoCodeBinding, int fieldId) {
        // Only field id 0 sets 0x1, which keeps this binding pending until the next pass clears
        // it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is this class's own work; the nested binding below
            // does the view updates.
            mDirtyFlags = 0;
        }
        executeBindingsOn(buttonBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promoCodeBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ValidateCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
