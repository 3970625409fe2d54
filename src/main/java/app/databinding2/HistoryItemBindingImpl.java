/*
 * Binds a history list item whose only dynamic part is an included dates layout. The outer binding
 * has no variables of its own: it forwards invalidation, pending-change checks and execution to
 * that nested binding. The static tables tell mapBindings where each view goes, with the include
 * in slot 1 and views found by id in slots 2 to 6, and the constructor hands those slots to the
 * base class. Its dirty mask uses bit 0x1 for a change reported by the included binding and 0x2
 * for a full invalidation.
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

import velvitro.reader.utils.widgets.ButtonView;

public class HistoryItemBindingImpl extends BaseLayoutBinding {

    /**
     * Declares that the root at index 0 includes one layout whose binding is stored at index 1 of
     * the seven-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

        private static final SparseIntArray sViewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"history_item_dates_layout"}, new int[]{1}, new int[]{es.velvitro.eleo.R.layout.history_item_dates_layout});
        // Views located by resource id rather than by binding tag; each id maps to its slot in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.history_title, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.more_button, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.history_author, 4);
        sViewsWithIds.put(es.velvitro.eleo.R.id.button_status, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.label_not_available, 6);
    }

    private long dirtyFlags;

    private final ConstraintLayout root;

    public HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 for the root, 1 for the include and 2 to 6 for the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    private HistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the included binding; null goes to the
        // base-class views this layout does not contain.
        super(bindingComponent, root, 1
            , null
            , null
            , (ButtonView) bindings[5]
            , (ContentGuidelineBinding) bindings[1]
            , (AppCompatTextView) bindings[4]
            , null
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[3]
            , null
            );
        this.dirtyFlags = -1L;
        // Registers the include as a child so its changes come back through onFieldChange with
        // local id 0.
        setContainedBinding(includedLayout);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the marker tag mapBindings used to locate the root.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with the invalidation bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind; the included binding is invalidated as well, so both
            // re-execute on the next pass.
            dirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the include also counts, so the item reports work even when its
        // own mask is clear.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDatesLayout((ContentGuidelineBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDatesLayout(ContentGuidelineBinding DatesLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change, field id 0, marks the item dirty; any other field id
            // returns false and triggers no rebind.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions of its own, it clears the mask and runs the include's pending
            // bindings straight away.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
