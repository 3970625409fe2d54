/*
 * Binds a bottom-sheet option row to ItemCustomBottomSheetDialogViewModel: an icon, a title, and a
 * close image whose visibility follows the selected state. setViewModel and the three LiveData
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings then reads the view
 * model, re-registers an observer for each LiveData it touched and pushes the values into the
 * views. Each LiveData owns one local field id (0 selected, 1 icon, 2 title) and one dirty bit, so
 * a change in one stream refreshes only the views that depend on it.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel;

public class ItemCustomBottomSheetDialogBinding extends CustomBottomSheetItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1 sets every bit, so the row is pending before invalidateAll narrows the flags to 0x10.
     */
    private long dirtyFlags = -1L;

    public ItemCustomBottomSheetDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by their layout tags because sViewsWithIds is null: 0 root, 1
        // icon, 2 title, 3 close image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCustomBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three LiveData streams observed in
        // executeBindings.
        super(bindingComponent, root, 3, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.ImageView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.closeImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and is part of every mask in executeBindings, so
                // all three streams are re-read.
                dirtyFlags = 0x10L;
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
    public void setViewModel(@Nullable ItemCustomBottomSheetDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is included in 0x19, 0x1a and 0x1c, so a new view model refreshes every view and
            // moves every observer registration to the new model's streams.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids match the first argument of updateLiveDataRegistration in
                // executeBindings; an id outside 0–2 is ignored and reports no change.
                return onChangeViewModelOptionSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOptionIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelOptionTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptionSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOptionSelected, int fieldId) {
        // fieldId 0 stands for the whole value changing; returning true makes the base class
        // schedule a rebind for the bit just set.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOptionIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOptionTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits and triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOptionSelected = null;
        boolean viewModelOptionSelectedBoolean1 = false;
        int viewModelOptionIconResId = 0;
        boolean viewModelOptionIconResIdNonZero = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOptionIcon = null;
        int viewModelOptionTitleValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOptionTitle = null;
        java.lang.Boolean viewModelOptionSelectedValue = null;
        java.lang.Integer viewModelOptionIconValue = null;
        java.lang.Integer viewModelOptionTitleGetValue = null;

        // dirty bits: 0x1 selected, 0x2 icon, 0x4 title, 0x8 view model, 0x10 invalidate all
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 is selected 0x1, view model 0x8 and all 0x10 combined; the same breakdown
                // gives 0x1a for the icon and 0x1c for the title.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        viewModelOptionSelected = viewModel.getOptionSelected();
                    }

                    // Registering, even with a null LiveData, replaces whatever observer slot 0
                    // held on the previous model's stream.
                    updateLiveDataRegistration(0, viewModelOptionSelected);

                    if (viewModelOptionSelected != null) {
                        viewModelOptionSelectedValue = viewModelOptionSelected.getValue();
                    }

                    // A null model, LiveData or value unboxes to false, which hides the close
                    // image.
                    viewModelOptionSelectedBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOptionSelectedValue);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        viewModelOptionIcon = viewModel.getOptionIcon();
                    }

                    updateLiveDataRegistration(1, viewModelOptionIcon);

                    if (viewModelOptionIcon != null) {
                        viewModelOptionIconValue = viewModelOptionIcon.getValue();
                    }

                    // safeUnbox maps a null Integer to 0.
                    viewModelOptionIconResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOptionIconValue);

                    // the icon is shown only when a resource is set
                    viewModelOptionIconResIdNonZero = (viewModelOptionIconResId) != (0);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        viewModelOptionTitle = viewModel.getOptionTitle();
                    }

                    updateLiveDataRegistration(2, viewModelOptionTitle);

                    if (viewModelOptionTitle != null) {
                        viewModelOptionTitleGetValue = viewModelOptionTitle.getValue();
                    }

                    // The title is a resource id passed to setText(int) below; a null value
                    // becomes 0.
                    viewModelOptionTitleValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOptionTitleGetValue);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // bindImageResource receives the boxed value, which may still be null, while
            // visibility uses the non-zero test; for example, an icon value of 0 is bound as 0 and
            // the view is set gone.
            app.databinding.LiveDataBindingsKt.bindImageResource(this.iconImage, viewModelOptionIconValue);
            app.databinding.LiveDataBindingsKt.setVisibleOrGone(this.iconImage, viewModelOptionIconResIdNonZero);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            app.databinding.LiveDataBindingsKt.setVisibleOrGone(this.closeImage, viewModelOptionSelectedBoolean1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.titleText.setText(viewModelOptionTitleValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a value of another type; any other id leaves
            // the binding untouched and returns false.
            setViewModel((ItemCustomBottomSheetDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
