/*
 * Binds the view_no_reminder layout, a container holding one label, with no variables and no
 * observed fields. invalidateAll marks the single full-rebind bit, and executeBindings only clears
 * it again, so the label keeps whatever text it already has.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

/**
 * Binding of view_no_reminder: a container and its label, with no variables.
 */
public class ViewNoReminderBinding extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the label is looked up by id, at slot 1. The root container is slot 0, giving the
        // two slots passed below.
        sViewsWithIds.put(R.id.label, 1);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so a rebind counts as pending from construction until
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public ViewNoReminderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewNoReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit, a full rebind. It keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // There is no variable to store, yet every id is answered true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here, so a rebind does no more than clear the flags; the label's text
        // is not touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
