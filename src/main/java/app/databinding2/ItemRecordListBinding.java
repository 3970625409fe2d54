/*
 * Binds one record-list item to its view model. It observes four LiveData values and also reads a
 * plain icon format. Each LiveData change, setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings takes a snapshot of the bits, re-reads and re-registers
 * only the values whose masks overlap, and then updates the icon's description, format icon and
 * visibility and the title's text and visibility. Slots 0 to 3 link updateLiveDataRegistration,
 * onFieldChange and the low four bits.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.databinding.LiveDataBindingsKt;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel;

public class ItemRecordListBinding extends RecordItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ivCover goes to slot 3 and ivSelected to slot 4. Slot 0 is the root, and slots 1 and 2 hold
     * the bound views, five slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.ivCover, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.ivSelected, 4);
    }

    private final ConstraintLayout mRoot;
    /**
     * Bits 0x1 specialFormal, 0x2 title, 0x4 hideRecordTitle and 0x8 hideSpecialFormat track
     * LiveData slots 0 to 3. Bit 0x10 means the model was replaced, and 0x20 means a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemRecordListBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemRecordListBinding(
            DataBindingComponent component, View view, Object[] bindings) {
        // The 4 is the number of LiveData slots this class observes.
        super(component, view, 4
                , (velvitro.reader.utils.widgets.ThumbnailImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (SelectableCircle) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.iconImage.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 appears in every mask in executeBindings, so a full pass re-reads every value.
            mDirtyFlags = 0x20L;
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
    public void setViewModel(ItemRecordListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is likewise in every mask, so every value is re-read from the new model or
            // cleared when the model is null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateLiveDataRegistration call. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeSpecialFormal((LiveData<String>) object, fieldId);
            case 1:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 2:
                return onChangeHideRecordTitle((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeHideSpecialFormat((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSpecialFormal(LiveData<String> ViewModelspecialFormal, int fieldId) {
        // Reacts only to fieldId 0, a change of the whole value. Returning true makes the base
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> ViewModeltitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHideRecordTitle(LiveData<Integer> ViewModelhideRecordTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHideSpecialFormat(LiveData<Integer> ViewModelhideSpecialFormat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing the flags under one lock keeps changes made during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        ItemRecordListViewModel ViewModel = this.mViewModel;

        LiveData<String> viewModelSpecialFormal = null;
        LiveData<String> viewModelTitle = null;
        String androidxDatabindingViewDataBindingSafeUnboxViewModelTi = null;
        LiveData<Integer> viewModelHideSpecialFormat = null;
        Integer androidxDatabindingViewDataBindingSafeUnboxViewModelHi = null;
        String androidxDatabindingViewDataBindingSafeUnboxViewModelSp = null;
        LiveData<Integer> viewModelHideRecordTitle = null;
        velvitro.reader.library.model.dao.enums.BookInfoFormat backendIconFormat = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: hideRecordTitle emits, so the snapshot is 0x4. Only the 0x34 blocks match,
            // which re-register slot 2 and call bindVisibility on titleText. The content
            // description and the icon stay as they were.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.specialFormal
                        viewModelSpecialFormal = ViewModel.getSpecialFormal();
                    }
                    // Moves slot 0's observer to the current LiveData. A null model passes null,
                    // which ends observation for that slot.
                    updateLiveDataRegistration(0, viewModelSpecialFormal);


                if (viewModelSpecialFormal != null) {
                    // read viewModel.specialFormal.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSp = viewModelSpecialFormal.getValue();
                }
            }
            // iconFormat is a plain value, not LiveData, and no observer slot watches it. Its mask
            // 0x30 is only the model and invalidate bits, so it is re-read only after setViewModel
            // or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.iconFormat
                    backendIconFormat = ViewModel.getIconFormat();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.title
                    viewModelTitle = ViewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTi = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.hideRecordTitle
                    viewModelHideRecordTitle = ViewModel.getHideRecordTitle();
                }
                updateLiveDataRegistration(2, viewModelHideRecordTitle);
                if (viewModelHideRecordTitle != null) {
                    // read viewModel.hideRecordTitle.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHi = viewModelHideRecordTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.hideSpecialFormat
                    viewModelHideSpecialFormat = ViewModel.getHideSpecialFormat();
                }
                updateLiveDataRegistration(3, viewModelHideSpecialFormat);
                if (viewModelHideSpecialFormat != null) {
                    // read viewModel.hideSpecialFormat.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHi = viewModelHideSpecialFormat.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // setContentDescription exists from API level 4, and the check compares against the
            // SDK level of the device the app is running on.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxViewModelSp);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Receives null when no model is set.
            LiveDataBindingsKt.setFormatIcon(this.iconImage, backendIconFormat);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // bindVisibility receives the LiveData itself rather than its unboxed value.
            LiveDataBindingsKt.bindVisibility(this.iconImage, viewModelHideSpecialFormat);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            LiveDataBindingsKt.bindVisibility(this.titleText, viewModelHideRecordTitle);
        }
        // The title text is set separately from its visibility, under its own mask 0x32.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxViewModelTi);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled, and a value of the wrong type throws
        // ClassCastException. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ItemRecordListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
