/*
 * Binds one score-detail item: four text views show the current values of four LiveData fields of
 * ItemScoreDetailViewModel. Each LiveData has a local field id from 0 to 3 and a dirty bit of 0x1,
 * 0x2, 0x4 or 0x8. Bit 0x10 marks a new view model and 0x20 a full invalidate. When an observed
 * LiveData changes, onFieldChange sets its bit and the base class schedules executeBindings, which
 * re-reads and writes only the fields whose mask matches the pending bits.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemScoreDetailBindingImpl extends ItemScoreDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no includes and no id-only views, so every bound view comes from a
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemScoreDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // Five slots: index 0 is the root constraint layout and 1 to 4 are the tagged text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemScoreDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The 4 is the number of local field ids, one for each LiveData that executeBindings
        // observes.
        super(bindingComponent, root, 4
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Clears each bound view's binding tag once mapBindings has read it.
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is part of every mask in executeBindings, so the next pass re-reads all
            // four LiveData fields and re-registers their observers.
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
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is also in every field mask, so a new view model refreshes all four texts
            // and switches observation to its LiveData objects.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding that viewModel changed, then schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field ids match the updateLiveDataRegistration calls in executeBindings: 0 is
                // title, 1 amount, 2 subTotal and 3 value. An unknown id returns false, so no
                // rebind is requested.
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelSubTotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the field dirty. Returning true makes the base class request a
            // rebind, and the other three handlers follow the same pattern with their own bits.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSubTotal(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubTotal, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a change that arrives during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleGetValue = 0;
        velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel viewModel = this.mViewModel;
        java.lang.String viewModelValueGetValue = null;
        java.lang.String viewModelSubTotalGetValue = null;
        java.lang.String viewModelAmountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubTotal = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAmount = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitle = null;

        // 0x3f covers all six bits, so no LiveData is read unless at least one bit is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is title's bit together with 0x10 and 0x20. For example, if only amount has
            // changed, the snapshot is 0x2: the masks 0x31, 0x34 and 0x38 miss, and only the
            // amount branch runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                // Observes this LiveData as field 0 and replaces any previous registration. With a
                // null view model the argument is null, and field 0 is left unobserved.
                updateLiveDataRegistration(0, viewModelTitle);


                // read viewModel.title.getValue(); a missing value becomes 0
                viewModelTitleGetValue = ViewDataBinding.safeUnbox(viewModelTitle != null ? viewModelTitle.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getAmount();
                    }
                updateLiveDataRegistration(1, viewModelAmount);


                // A null LiveData leaves the string null, and valueText is then given null text.
                if (viewModelAmount != null) {
                    // read viewModel.amount.getValue()
                    viewModelAmountGetValue = viewModelAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subTotal
                        viewModelSubTotal = viewModel.getSubTotal();
                    }
                updateLiveDataRegistration(2, viewModelSubTotal);


                if (viewModelSubTotal != null) {
                    // read viewModel.subTotal.getValue()
                    viewModelSubTotalGetValue = viewModelSubTotal.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.value
                        viewModelValue = viewModel.getValue();
                    }
                updateLiveDataRegistration(3, viewModelValue);


                if (viewModelValue != null) {
                    // read viewModel.value.getValue()
                    viewModelValueGetValue = viewModelValue.getValue();
                }
            }
        }
        // Views are written only for fields whose mask matched, using the values read above. title
        // is an Integer passed to TextView.setText(int), so it is used as a string resource id,
        // unlike the three String fields.
        if ((dirtyFlags & 0x31L) != 0) {

            this.titleText.setText(viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current text before
            // setting it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelSubTotalGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelAmountGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelValueGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routing through setViewModel means the value gets the 0x10 bit and a rebind. Any other
        // id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
