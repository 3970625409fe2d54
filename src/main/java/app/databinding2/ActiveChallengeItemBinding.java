/*
 * Binds a challenge card's views to ten LiveData properties of an item view model and one plain
 * getter, and rebinds only the views whose inputs changed. Each LiveData has a local field index
 * from 0 to 9 and a dirty bit at the same position. Setting the view model raises bit 10, and
 * invalidateAll raises bit 11. The observers registered in executeBindings report changes through
 * onFieldChange, which routes each index to a handler that sets the matching bit. executeBindings
 * then takes and clears the bits under the lock, re-reads only the changed LiveData and pushes
 * their values into the views.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * The view fields written below (cardContainer, imagePrimary and the rest) are not declared here.
 * This class fills them through its superclass constructor and runs the dirty-flag cycle that
 * updates them.
 */
public class ActiveChallengeItemBinding extends ItemChallengeCardViewBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // clMain has an id but no binding expression. Mapping it to slot 10 makes mapBindings put
        // it at bindings[10], which the constructor passes to the superclass as the
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.clMain, 10);
    }



    public ActiveChallengeItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the view tree under root and fills an 11-slot array: slot 0 is the
        // root card, slots 1 to 9 are the tagged views, and slot 10 is clMain.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActiveChallengeItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull
        final Object[] bindings) {
        // The 10 is the number of observed LiveData. It must match indices 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange, because each index gets its own observer
        // slot.
        super(bindingComponent, root, 10
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
        // These calls clear the binding tags that mapBindings used to locate each view.
        this.cardContainer.setTag(null);
        this.imagePrimary.setTag(null);
        this.imageSecondary.setTag(null);
        this.imageTertiary.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.durationText.setTag(null);
        this.pointsText.setTag(null);
        // Storing this binding on the root lets later lookups from the root view return this same
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before any
        // LiveData emits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is bit 11, and every mask in executeBindings contains it (for example
                // 0xc01 = 0x800 | 0x400 | 0x1), so one call re-reads all ten LiveData. The bits
                // are assigned rather than ORed: earlier bits can be dropped because the full pass
                // covers them anyway.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits raised by LiveData changes that have not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel ViewModel) {
        // The field is written before the flag is raised, so the next executeBindings, which reads
        // mViewModel after taking the flags, sees the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 10 (0x400) is part of every per-property mask. A new view model therefore makes
            // executeBindings fetch all ten LiveData again and move each observer to the new
            // objects.
            mDirtyFlags |= 0x400L;
        }
        // Notifies callbacks listening on this binding itself that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        // Only schedules executeBindings; the views are not updated inside this call.
        super.requestRebind();
    }

    /**
     * Handles local field 0. Only fieldId 0 sets bit 0x1 and returns true, which tells the base
     * class to request a rebind. Any other fieldId returns false and triggers nothing.
     */
    private boolean onChangeViewModelTintCircleState(LiveData<Integer> ViewModelTintCircleState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityRemove(LiveData<Integer> ViewModelVisibilityRemove, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * daysRemaining and description carry a BookUsageInfo rather than a primitive, but they follow
     * the same pattern: only fieldId 0 counts, and here it sets bit 0x4.
     */
    private boolean onChangeViewModelDaysRemaining(LiveData<app.databinding.BookUsageInfo> ViewModelDaysRemaining, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCreatedBy(LiveData<Integer> ViewModelCreatedBy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStartDate(LiveData<String> ViewModelStartDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDescription(LiveData<app.databinding.BookUsageInfo> ViewModelDescription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIcon(LiveData<Integer> ViewModelIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarProgress(LiveData<Integer> ViewModelProgressBarProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCircleStateVisibility(LiveData<Integer> ViewModelCircleStateVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was given to updateLiveDataRegistration, and the
        // unchecked casts rely on that registration order. An index outside 0 to 9 returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTintCircleState((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityRemove((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDaysRemaining((LiveData<app.databinding.BookUsageInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelCreatedBy((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelStartDate((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelDescription((LiveData<app.databinding.BookUsageInfo>) object, fieldId);
            case 6 :
                return onChangeViewModelIcon((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelProgressBarProgress((LiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelCircleStateVisibility((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change arriving while the
            // views are being written sets a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelTintCircleStateGetValue = null;
        int viewModelCreatedByViewVISIBLEViewGONEViewINVISIBLE = 0;
        java.lang.String viewModelStartDateGetValue = null;
        java.lang.Integer viewModelIconGetValue = null;
        java.lang.Integer viewModelVisibilityRemoveGetValue = null;
        java.lang.Integer viewModelProgressBarProgressGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.LiveData<app.databinding.BookUsageInfo> viewModelDescription = null;
        app.databinding.BookUsageInfo viewModelDescriptionGetValue = null;
        java.lang.Integer viewModelCircleStateVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStartDate = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCreatedBy = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTintCircleState = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressBarProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCircleStateVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        app.databinding.BookUsageInfo viewModelDaysRemainingGetValue = null;
        java.lang.Integer viewModelCreatedByGetValue = null;
        androidx.lifecycle.LiveData<app.databinding.BookUsageInfo> viewModelDaysRemaining = null;
        int viewModelProgressBarMax = 0;
        // The field is read once, so every property in this pass comes from the same view model
        // instance.
        velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityRemove = null;

        // 0xfff covers bits 0 to 11, which are all the bits in use. A zero result means there is
        // nothing to fetch, every local stays null, and no view call below matches.
        if ((dirtyFlags & 0xfffL) != 0) {
                // Example: when the tint LiveData emits, bit 0x1 is set. 0x1 & 0xc01 = 0x1, so
                // this block runs, while 0x1 & 0xc02 = 0 skips the visibilityRemove block.
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tintCircleState
                            viewModelTintCircleState = viewModel.getTintCircleState();
                        }
                    // Registration runs even when the LiveData is null. With a null view model
                    // this drops the observer on the previous LiveData, so the old instance can no
                    // longer trigger rebinds.
                    updateLiveDataRegistration(0, viewModelTintCircleState);


                    // The value stays null if the LiveData is null or has no value yet, and that
                    // null is passed on to bindImageStyle.
                    if (viewModelTintCircleState != null) {
                        // read viewModel.tintCircleState.getValue()
                        viewModelTintCircleStateGetValue = viewModelTintCircleState.getValue();
                    }
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.visibilityRemove
                            viewModelVisibilityRemove = viewModel.getVisibilityRemove();
                        }
                    updateLiveDataRegistration(1, viewModelVisibilityRemove);


                    if (viewModelVisibilityRemove != null) {
                        // read viewModel.visibilityRemove.getValue()
                        viewModelVisibilityRemoveGetValue = viewModelVisibilityRemove.getValue();
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.daysRemaining
                            viewModelDaysRemaining = viewModel.getDaysRemaining();
                        }
                    updateLiveDataRegistration(2, viewModelDaysRemaining);


                    if (viewModelDaysRemaining != null) {
                        // read viewModel.daysRemaining.getValue()
                        viewModelDaysRemainingGetValue = viewModelDaysRemaining.getValue();
                    }
                }
                // After this block, safeUnbox turns a null createdBy value into 0. The resulting
                // int is handed to titleText through TextView.setText(int), the overload that
                // takes a string resource id.
                if ((dirtyFlags & 0xc08L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.createdBy
                            viewModelCreatedBy = viewModel.getCreatedBy();
                        }
                    updateLiveDataRegistration(3, viewModelCreatedBy);


                    if (viewModelCreatedBy != null) {
                        // read viewModel.createdBy.getValue()
                        viewModelCreatedByGetValue = viewModelCreatedBy.getValue();
                    }


                        // read ViewDataBinding.safeUnbox(viewModel.createdBy.getValue())
                        viewModelCreatedByViewVISIBLEViewGONEViewINVISIBLE = ViewDataBinding.safeUnbox(viewModelCreatedByGetValue);
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.startDate
                            viewModelStartDate = viewModel.getStartDate();
                        }
                    updateLiveDataRegistration(4, viewModelStartDate);


                    if (viewModelStartDate != null) {
                        // read viewModel.startDate.getValue()
                        viewModelStartDateGetValue = viewModelStartDate.getValue();
                    }
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.description
                            viewModelDescription = viewModel.getDescription();
                        }
                    updateLiveDataRegistration(5, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelIcon = viewModel.getIcon();
                        }
                    updateLiveDataRegistration(6, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.getValue()
                        viewModelIconGetValue = viewModelIcon.getValue();
                    }
                }
                // progressBarMax comes from a plain getter and has no observer. It is re-read only
                // when progress changes, the view model is replaced or invalidateAll runs.
                // Example: a new max with an unchanged progress value sets no bit, so the bar
                // keeps its old maximum.
                if ((dirtyFlags & 0xc80L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressBarProgress
                            viewModelProgressBarProgress = viewModel.getProgressBarProgress();
                            // read viewModel.progressBarMax
                            viewModelProgressBarMax = viewModel.getProgressBarMax();
                        }
                    // Only the progress LiveData is registered at index 7; the max is not
                    // observed.
                    updateLiveDataRegistration(7, viewModelProgressBarProgress);


                    if (viewModelProgressBarProgress != null) {
                        // read viewModel.progressBarProgress.getValue()
                        viewModelProgressBarProgressGetValue = viewModelProgressBarProgress.getValue();
                    }
                }
                // 0xd00 = 0x800 | 0x400 | 0x100, meaning a full invalidation, a new view model or
                // a change to name.
                if ((dirtyFlags & 0xd00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                    updateLiveDataRegistration(8, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
                }
                // 0xe00 = 0x800 | 0x400 | 0x200, meaning a full invalidation, a new view model or
                // a change to circleStateVisibility.
                if ((dirtyFlags & 0xe00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.circleStateVisibility
                            viewModelCircleStateVisibility = viewModel.getCircleStateVisibility();
                        }
                    updateLiveDataRegistration(9, viewModelCircleStateVisibility);


                    if (viewModelCircleStateVisibility != null) {
                        // read viewModel.circleStateVisibility.getValue()
                        viewModelCircleStateVisibilityGetValue = viewModelCircleStateVisibility.getValue();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xe00L) != 0) {
            // bindVisibility receives the LiveData object itself, not its current value, unlike
            // the image style call below.
            app.databinding.LiveDataBindingsKt.bindVisibility(this.imagePrimary, viewModelCircleStateVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Only the last argument carries data. The other eight parameters are passed as null.
            app.databinding.LiveDataBindingsKt.bindImageStyle(this.imagePrimary, null, null, null, null, null, null, null, null, viewModelTintCircleStateGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The icon value may be null when the view model or its value is missing.
            app.databinding.LiveDataBindingsKt.bindImageResource(this.imageSecondary, viewModelIconGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            app.databinding.LiveDataBindingsKt.bindVisibility(this.imageTertiary, viewModelVisibilityRemove);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // Progress is passed as a LiveData together with the max read in the same block. With
            // a null view model the max stays 0.
            app.databinding.LiveDataBindingsKt.bindProgressWithMax(this.progressBar, viewModelProgressBarProgress, viewModelProgressBarMax);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.titleText.setText(viewModelCreatedByViewVISIBLEViewGONEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // dateText and statusText both receive a whole LiveData of BookUsageInfo rather than
            // an unwrapped value.
            app.databinding.LiveDataBindingsKt.bindStringFormat(this.dateText, viewModelDaysRemaining);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            app.databinding.LiveDataBindingsKt.bindStringFormat(this.statusText, viewModelDescription);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // durationText shows the name value and pointsText shows the startDate value. The
            // library adapter leaves the view unchanged when the text is equal to what it already
            // shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, viewModelStartDateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tintCircleState
        flag 1 (0x2L): viewModel.visibilityRemove
        flag 2 (0x4L): viewModel.daysRemaining
        flag 3 (0x8L): viewModel.createdBy
        flag 4 (0x10L): viewModel.startDate
        flag 5 (0x20L): viewModel.description
        flag 6 (0x40L): viewModel.icon
        flag 7 (0x80L): viewModel.progressBarProgress
        flag 8 (0x100L): viewModel.name
        flag 9 (0x200L): viewModel.circleStateVisibility
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.viewModel. A variable of any other type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
