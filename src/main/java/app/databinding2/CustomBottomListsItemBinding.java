/*
 * Binds a layout made of a root ConstraintLayout, an image view and a text view to a view model.
 * Two LiveData values set the icon's visibility and the title's text. Changes reach the binding
 * through onFieldChange, setViewModel and invalidateAll, and each of these only sets bits in
 * dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose mask overlaps them. The bits are 1 for visibility, 2 for
 * list name, 4 for view model and 8 for a full rebind.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

public class CustomBottomListsItemBinding extends ItemCustomBottomListsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;

    public CustomBottomListsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the bound views into three slots, which the private constructor casts in order;
        // no id table or includes are needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private CustomBottomListsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots, matching cases 0 and 1 in onFieldChange; slot 0
        // is the root, 1 the title and 2 the icon.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
        // Clears the mapping tags on each bound view, then setRootTag ties the root to this
        // binding and invalidateAll queues the first full bind.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeListName(LiveData<String> listName, int fieldId) {
        // Only fieldId 0 marks the list name dirty with bit 2; any other id is reported as not
        // handled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityChecked(LiveData<Integer> visibilityChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is a full rebind because it lies in both masks, 13 and 14, so both views
            // update on the next pass.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 for
        // the visibility LiveData, 1 for the list name.
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityChecked((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeListName((LiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable ItemCustomBottomListsDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in both masks, so a new view model makes the next pass re-read and
            // re-register both LiveData values.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        LiveData<String> listName;
        String titleCLEANJavaLangStringListNameValue;
        LiveData<Integer> visibilityChecked;
        long dirtyFlags;
        // Copy-and-clear under the lock: a change arriving during the pass sets fresh bits for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemCustomBottomListsDialogViewModel viewModel = this.mViewModel;
        int visibilityChecked_ = 0;
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 13L) != 0) {
                if (viewModel != null) {
                    visibilityChecked = viewModel.getVisibilityChecked();
                } else {
                    visibilityChecked = null;
                }
                updateLiveDataRegistration(0, visibilityChecked);
                // A null view model, LiveData or value unboxes to 0, which is View.VISIBLE, so the
                // icon shows until a value arrives.
                visibilityChecked_ = ViewDataBinding.safeUnbox(visibilityChecked != null ? visibilityChecked.getValue() : null);
            }
            // Example: a list name change leaves flags at 2; 2 & 13 is 0, so the icon is left
            // alone, while 2 & 14 is 2, so the name is re-read and the title set.
            if ((dirtyFlags & 14L) != 0) {
                if (viewModel != null) {
                    listName = viewModel.getListName();
                } else {
                    listName = null;
                }
                updateLiveDataRegistration(1, listName);
                if (listName != null) {
                    titleCLEANJavaLangStringListNameValue = listName.getValue();
                } else {
                    titleCLEANJavaLangStringListNameValue = null;
                }
            } else {
                titleCLEANJavaLangStringListNameValue = null;
            }
        } else {
            titleCLEANJavaLangStringListNameValue = null;
        }
        // The writes test the same masks as the reads, so a local left at its default in a skipped
        // branch never reaches a view.
        if ((dirtyFlags & 13L) != 0) {
            this.icon.setVisibility(visibilityChecked_);
        }
        if ((dirtyFlags & 14L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleCLEANJavaLangStringListNameValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ItemCustomBottomListsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
