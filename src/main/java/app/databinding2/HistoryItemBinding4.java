/*
 * Binds a history item layout to BaseLayoutBinding. The constructor resolves nine view slots,
 * passes the views to the base class with three of its fields set to null, and links the included
 * dates layout. The binding reads no variables, so each pass only clears the dirty flags and
 * rebinds the included layout. That layout's invalidation and pending work are tied to this
 * binding.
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

public class HistoryItemBinding4 extends BaseLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sIdsToViewIds;

    static {
        // Slot 1, the LinearLayout, contains the history_item_dates_layout include, whose binding
        // lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                1,
                new String[]{"history_item_dates_layout"},
                new int[]{2},
                new int[]{es.velvitro.eleo.R.layout.history_item_dates_layout}
        );
        // Slots 3 to 8 are plain views found by id, and slot 0 is the root.
        sIdsToViewIds = new SparseIntArray();
        sIdsToViewIds.put(es.velvitro.eleo.R.id.history_record_info, 3);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.history_title, 4);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.history_author, 5);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.button_status, 6);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.label_not_available, 7);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.more_button, 8);
    }

    private final ConstraintLayout mRoot;
    private final LinearLayout mDatesLayout;
    /**
     * Bit 0x1 marks a change of the included dates binding and bit 0x2 a full invalidation. All
     * bits start set.
     */
    private long mDirtyFlags = -1L;

    public HistoryItemBinding4(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sIdsToViewIds));
    }

    private HistoryItemBinding4(DataBindingComponent component, View view, Object[] bindings) {
        // One local field slot, 0, which onFieldChange reports for the dates binding. Three base
        // fields receive null here, so code reading those fields through this binding must expect
        // null.
        super(
                component,
                view,
                1,
                null,
                null,
                (ButtonView) bindings[6],
                (ContentGuidelineBinding) bindings[2],
                (AppCompatTextView) bindings[5],
                (ConstraintLayout) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[7],
                (AppCompatImageView) bindings[8],
                null
        );

        // Links the included binding to this one so its rebind requests are handled through this
        // binding.
        setContainedBinding(includedLayout);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        // The LinearLayout at slot 1 is the container of the include. It is held here because it
        // is not passed to the base constructor.
        mDatesLayout = (LinearLayout) bindings[1];
        mDatesLayout.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included layout keeps its own flags, so it must be invalidated separately.
        includedLayout.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDatesLayout((ContentGuidelineBinding) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This layout has no bound views of its own, so the pass only runs the included binding's
        // pending work.
        ViewDataBinding.executeBindingsOn(includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // field id 0 stands for a change of the whole observed object
    private boolean onChangeDatesLayout(ContentGuidelineBinding DatesLayout, int fieldId) {
        // Only a whole-object change, field id 0, sets bit 0x1. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
