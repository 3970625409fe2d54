/*
 * Binds one history row, whose root includes a separate layout (history_item_data_layout) bound by
 * its own BaseLayoutBinding. The row has no expressions of its own. Invalidation and the
 * pending-work check are forwarded to the included binding, and executeBindings just clears the
 * local flags and runs the child's bindings. The child is observed as local field 0, so changes to
 * it mark bit 0 and request a rebind of this row.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class HistoryItemBinding extends ItemHistoryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array size 5 matches the binding slots 0 to 4. The root (slot 0) includes
        // history_item_data_layout, whose binding goes into slot 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"history_item_data_layout"}, new int[]{
                1}, new int[]{es.velvitro.eleo.R.layout.history_item_data_layout});
        // The thumbnail, progress bar and format icon are located by resource id and take slots 2
        // to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.history_thumbnail, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.progress_bar, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.history_format, 4);
    }

    // dirty flag
    private long mDirtyFlags = -1;

    public HistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the number of observable local fields: the included binding, handled as
     * localFieldId 0.
     */
    private HistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (BaseLayoutBinding) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (ThumbnailImageView) bindings[2]
            , (ProgressBar) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Registers the included binding as a child of this one, so it is bound through
        // executeBindingsOn below.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 as the full-invalidation marker and invalidates the child too, so both levels
     * bind again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Also pending when the child still has work, even if this row's own flags are clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((BaseLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (fieldId 0) of the included binding sets bit 0 and returns true to
     * request a rebind. Other field ids are ignored.
     */
    private boolean onChangeItemData(BaseLayoutBinding ItemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * There is nothing local to apply. Clearing the flags and running the child's bindings is the
     * entire bind pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBinding);
    }

    /**
     * Returns true for any variable id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
