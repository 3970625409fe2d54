/*
 * Shows one purchase-suggestion item by observing five LiveData values on its view model and
 * copying them into views. setViewModel, invalidateAll and each LiveData change set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes a snapshot of those bits and clears
 * them. For each value whose mask overlaps the snapshot, it re-reads the LiveData, re-registers
 * the observer slot and updates only that value's view. Slot numbers 0 to 4 tie
 * updateLiveDataRegistration, onFieldChange and the dirty bits together, so the three must stay in
 * step.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.databinding.LiveDataBindingsKt;
import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel;
import model.PurchaseStatus;

public class ItemPurchaseSuggestionBinding extends PurchaseSuggestionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found only by id go to slots 6 to 9. Slot 0 is the root, and mapBindings fills slots 1
     * to 5 with the views that have bound expressions, ten slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.suggest_remove, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.suggest_label_status, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.suggest_label_request, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.suggest_label_response, 9);
    }

    /**
     * Bits 0x1 status, 0x2 author, 0x4 title, 0x8 requestDate and 0x10 responseDate track the five
     * LiveData slots. Bit 0x20 means the model was replaced, and 0x40 means a full invalidation.
     * The field starts as all ones until the constructor's invalidateAll sets it.
     */
    private long mDirtyFlags = -1L;

    public ItemPurchaseSuggestionBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    private ItemPurchaseSuggestionBinding(
            DataBindingComponent component, View view, Object[] bindings) {
        // The 5 is the number of LiveData slots, 0 to 4, that this class observes.
        super(component, view, 5
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (SuggestPurchaseStatusTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Clears the tags on the views that were located for binding.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.statusLabelText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing them. This is enough because 0x40 is part of
            // every mask in executeBindings, so all five values are re-read and every bound view
            // is rewritten.
            mDirtyFlags = 0x40L;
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
    public void setViewModel(ItemPurchaseSuggestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is also in every mask, so a new model, or null, causes all five LiveData to be
            // re-read and re-registered on the next pass.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding's own viewModel property, then schedules the pass
        // that applies the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. An unknown slot
        // returns false, which sets no bit.
        switch (localFieldId) {
            case 0:
                return onChangeStatus((LiveData<PurchaseStatus>) object, fieldId);
            case 1:
                return onChangeAuthor((LiveData<String>) object, fieldId);
            case 2:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 3:
                return onChangeRequestDate((LiveData<String>) object, fieldId);
            case 4:
                return onChangeResponseDate((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatus(LiveData<PurchaseStatus> ViewModelstatus, int fieldId) {
        // A fieldId of 0 means the observed value as a whole changed. Only then is the bit set and
        // true returned, and returning true tells the base that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAuthor(LiveData<String> ViewModelauthor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> ViewModeltitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRequestDate(LiveData<String> ViewModelrequestDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResponseDate(LiveData<String> ViewModelresponseDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the snapshot and clears the flags under the same lock the setters use. A change
        // that arrives during this pass therefore sets fresh bits for the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemPurchaseSuggestionViewModel ViewModel = this.mViewModel;

        LiveData<PurchaseStatus> viewModelStatus = null;
        LiveData<String> viewModelResponseDate = null;
        LiveData<String> viewModelAuthor = null;
        LiveData<String> viewModelTitle = null;
        String androidxDatabindingViewDataBindingSafeUnboxViewModelRe = null;
        PurchaseStatus backendStatusUiData = null;
        String androidxDatabindingViewDataBindingSafeUnboxViewModelAu = null;
        LiveData<String> viewModelRequestDate = null;
        String androidxDatabindingViewDataBindingSafeUnboxViewModelTi = null;
        String androidxDatabindingViewDataBindingSafeUnboxViewModelRe1 = null;

        // 0x7f is the union of all seven bits.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: the status LiveData emits, so onChangeStatus sets 0x1 and the snapshot is
            // 0x1. Only 0x61 and 0x1 overlap, so only status is re-read and only statusText is
            // rebound. A snapshot of 0x20 or 0x40 runs every block.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.status
                        viewModelStatus = ViewModel.getStatus();
                    }
                    // Points slot 0 at the current status LiveData so its changes reach
                    // onChangeStatus. With no model, null is passed and the slot stops observing.
                    updateLiveDataRegistration(0, viewModelStatus);


                // getValue can still be null when no value has been posted; the null is passed on
                // to the view unchanged.
                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    backendStatusUiData = viewModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.author
                    viewModelAuthor = ViewModel.getAuthor();
                }
                updateLiveDataRegistration(1, viewModelAuthor);
                if (viewModelAuthor != null) {
                    // read viewModel.author.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAu = viewModelAuthor.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.title
                    viewModelTitle = ViewModel.getTitle();
                }
                updateLiveDataRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTi = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.requestDate
                    viewModelRequestDate = ViewModel.getRequestDate();
                }
                updateLiveDataRegistration(3, viewModelRequestDate);
                if (viewModelRequestDate != null) {
                    // read viewModel.requestDate.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRe = viewModelRequestDate.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.responseDate
                    viewModelResponseDate = ViewModel.getResponseDate();
                }
                updateLiveDataRegistration(4, viewModelResponseDate);
                if (viewModelResponseDate != null) {
                    // read viewModel.responseDate.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRe1 = viewModelResponseDate.getValue();
                }
            }
        }
        // The author value is written into titleText.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxViewModelAu);
        }
        // The requestDate value is written into statusLabelText.
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.statusLabelText, androidxDatabindingViewDataBindingSafeUnboxViewModelRe);
        }
        // The responseDate value is written into countText.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.countText, androidxDatabindingViewDataBindingSafeUnboxViewModelRe1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // bindStatus receives the status LiveData itself, not its current value, and it can be
            // null.
            LiveDataBindingsKt.bindStatus(this.statusText, viewModelStatus);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The title value is written into actionText.
            TextViewBindingAdapter.setText(this.actionText, androidxDatabindingViewDataBindingSafeUnboxViewModelTi);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and a value of another type throws ClassCastException
        // at the cast. Any other id returns false without changing state.
        if (BR.viewModel == variableId) {
            setViewModel((ItemPurchaseSuggestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
