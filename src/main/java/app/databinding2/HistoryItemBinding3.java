/*
 * Binds a history item layout on top of BaseLayoutBinding and embeds one included layout for the
 * dates. The constructor calls mapBindings over nine slots, using INCLUDES and VIEWS_WITH_IDS to
 * put each view at a fixed index, passes those entries to the superclass, and registers the
 * included binding as its child. No variables are bound here. dirtyFlags records only invalidation
 * and changes reported by the included binding, and executeBindings clears the flags and forwards
 * the pass to that binding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;

public class HistoryItemBinding3 extends BaseLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Nine slots. Slot 0 is the root, slot 1 is the dates container whose include lands at
        // slot 2, and slots 3 to 8 are the views found by id below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1, new String[]{"history_item_dates_layout"}, new int[]{2},
                new int[]{es.velvitro.eleo.R.layout.history_item_dates_layout });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.history_record_info, 3);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.history_title, 4);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.history_author, 5);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.button_status, 6);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.label_not_available, 7);
        VIEWS_WITH_IDS.put(es.velvitro.eleo.R.id.more_button, 8);
    }
    // views
    private final ConstraintLayout rootLayout4;
    private final LinearLayout datesLayout;

    public HistoryItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    private HistoryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the BaseLayoutBinding constructor's order, not slot order. The 1 is
        // the count of observed local fields, and the three nulls are views this layout does not
        // supply.
        super(bindingComponent, root, 1
                , null
                , null
                , (ButtonView) bindings[6]
                , (ContentGuidelineBinding) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[8]
                , null
        );
        // Makes this binding the parent of the included one, so rebind requests raised by the
        // child reach this binding.
        setContainedBinding(this.includedLayout);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings read from the view, once it has been mapped to
        // its slot.
        this.rootLayout4.setTag(null);
        this.datesLayout = (LinearLayout) bindings[1];
        this.datesLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only bit 1, the invalidate-all bit, and
                // drops any pending bit 0. The included binding is invalidated separately on the
                // next line.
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
        // Pending work in the included binding counts too, because executeBindings forwards the
        // pass to it.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding. Any other id reports no change.
                return onChangeDatesBinding((ContentGuidelineBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDatesBinding(ContentGuidelineBinding DatesBinding, int fieldId) {
        // Only field id 0 from the included binding sets bit 0. Other ids are reported as
        // unhandled.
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
            // Flags are zeroed without being read, because no work here depends on which bit was
            // set.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dates
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set and stores nothing, because this binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }
}
