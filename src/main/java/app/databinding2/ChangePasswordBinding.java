/*
 * Concrete binding for the change-password form. It locates the three password input layouts and
 * three edit fields by view id, passes them to the TextInputFormBinding constructor and binds no
 * variables. Construction maps the hierarchy once, registers this binding on the root and
 * schedules one bind pass, which only clears the dirty flag.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.TextInputLayoutError;

public class ChangePasswordBinding extends TextInputFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the seven-entry array that mapBindings builds. Slot 0 is the
        // root, so the six form views take slots 1 to 6, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.text_current_password, 1);
        sViewsWithIds.put(R.id.edit_old_password, 2);
        sViewsWithIds.put(R.id.text_new_password, 3);
        sViewsWithIds.put(R.id.edit_new_password, 4);
        sViewsWithIds.put(R.id.text_confirm_password, 5);
        sViewsWithIds.put(R.id.edit_confirm_new_password, 6);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     * After that, bit 0x1 alone means a rebind is due.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    public ChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[2], (TextInputLayoutError) bindings[5], (TextInputLayout) bindings[1], (TextInputLayoutError) bindings[3]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
