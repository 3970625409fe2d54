/*
 * Binds a promotional-code screen whose form holds an included content_promotional_code layout,
 * reached here as the nested ValidateCodeBinding3 buttonBar. This class forwards invalidation,
 * pending checks, the lifecycle owner and execution to that nested binding, and observes it as
 * local field 0. Its own executeBindings writes no view, and setViewModel only stores the model
 * without marking anything dirty.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public class ValidateCodeBinding extends FragmentPromotionalCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots; the include is declared on slot 1, the form layout, and its binding is placed
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"content_promotional_code"},
            new int[] {2},
            new int[] {R.layout.content_promotional_code});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by view id; slots 0 and 1 are the root and form layouts, whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.footerLogin, 4);
        sViewsWithIds.put(R.id.footerLoginLayout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private   final androidx.appcompat.widget.LinearLayoutCompat formLayout;

    public ValidateCodeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 matches the size given to IncludedLayouts, one past the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ValidateCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observed field, local id 0, which holds the nested buttonBar binding.
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[3]
            , (ValidateCodeBinding3) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Makes this binding the container of buttonBar, so a rebind requested by the nested
        // binding is routed through this one.
        this.setContainedBinding(this.buttonBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.formLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.formLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the nested binding too makes the next pass refresh the included views as
        // well.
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
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // bits are clear.
        if (buttonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromotionalCodeBinding((ValidateCodeBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromotionalCodeBinding(ValidateCodeBinding3 PromotionalCodeBinding, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so anything it observes follows the same
        // lifecycle as this binding.
        this.buttonBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel ViewModel) {
        // Only the field is updated: no dirty bit, property notification or rebind follows, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings within this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(buttonBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonBar
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.viewModel; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
