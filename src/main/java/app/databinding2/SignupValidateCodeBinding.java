/*
 * Binds the signup code-validation screen, which has no data expressions of its own; its role is
 * to host the included content_promotional_code layout as a ValidateCodeBinding3 in buttonBar.
 * invalidateAll, setLifecycleOwner, executeBindings and hasPendingBindings are each forwarded to
 * that included binding, so it rebinds along with this one. Changes from the included binding set
 * bit 1 through onFieldChange, invalidateAll sets 4, and executeBindings clears all flags.
 * setViewModel only stores the model.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel;

public class SignupValidateCodeBinding extends FragmentPromotionalCodeBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;
    @androidx.annotation.NonNull
    private final LinearLayout mFooterLayout;
    @androidx.annotation.NonNull
    private final ScrollView mScrollRoot;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        // The include sits under the footer LinearLayout (index 1) and lands at index 2.
        includedLayouts.setIncludes(1, new String[]{"content_promotional_code"}, new int[]{2}, new int[]{es.velvitro.eleo.R.layout.content_promotional_code});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The footer text is found by id at index 3; the scroll root (index 0) and the footer
        // layout (index 1) are tagged.
        sparseIntArray.put(es.velvitro.eleo.R.id.footerLogin, 3);
    }

    public SignupValidateCodeBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // A size of 4 covers indices 0 to 3 and matches IncludedLayouts(4).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangePromoCodeState(ValidateCodeBinding3 validateCodeBinding3, int fieldId) {
        // Only fieldId 0 from the included binding sets bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Invalidating the included binding too means its views are rebound in the next round.
        this.buttonBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangePromoCodeState((ValidateCodeBinding3) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.buttonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ValidateCodeViewModel validateCodeViewModel) {
        // Only stores the model; no flag, notification or rebind follows.
        this.mViewModel = validateCodeViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no views of its own to update, the flags are just cleared before the included
            // binding runs its pending work.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.buttonBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, checked after this binding's lock is
        // released.
        if (this.buttonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private SignupValidateCodeBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object[] bindings) {
        // Two superclass view arguments are passed as null, so those fields are null in this
        // binding; buttonBar comes from index 2 and the footer text from index 3.
        super(bindingComponent, view, 1, null, (ValidateCodeBinding3) bindings[2], (AppCompatTextView) bindings[3], null);
        // Registering buttonBar as contained routes its rebind requests through this binding; it
        // must follow super, which sets buttonBar.
        setContainedBinding(this.buttonBar);
        this.mScrollRoot = (ScrollView) bindings[0];
        this.mScrollRoot.setTag(null);
        this.mFooterLayout = (LinearLayout) bindings[1];
        this.mFooterLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ValidateCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
