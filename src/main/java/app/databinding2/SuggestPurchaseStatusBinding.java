/*
 * Binds a purchase-status filter dialog layout with no variables and no observed data. It has
 * three check boxes (process, bought, refused), each paired with a status text view. The views are
 * found by id into seven slots and handed to the superclass. invalidateAll and executeBindings
 * only set and clear one pending bit.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

public class SuggestPurchaseStatusBinding extends DialogFilterSuggestPurchaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 6 alternate between a check box and its text view; slot 0 is the root, found
        // by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.check_process, 1);
        viewsWithIds.put(es.velvitro.eleo.R.id.check_text_process, 2);
        viewsWithIds.put(es.velvitro.eleo.R.id.check_bought, 3);
        viewsWithIds.put(es.velvitro.eleo.R.id.check_text_bought, 4);
        viewsWithIds.put(es.velvitro.eleo.R.id.check_refused, 5);
        viewsWithIds.put(es.velvitro.eleo.R.id.check_text_refused, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public SuggestPurchaseStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private SuggestPurchaseStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass's parameters: first the three check
        // boxes 3, 1, 5, then the three text views 4, 2, 6. Any other order would put a view in
        // the wrong field.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[3]
            , (AppCompatCheckBox) bindings[1]
            , (AppCompatCheckBox) bindings[5]
            , (SuggestPurchaseStatusTextView) bindings[4]
            , (SuggestPurchaseStatusTextView) bindings[2]
            , (SuggestPurchaseStatusTextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 pending so the first pass runs, although that pass has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
