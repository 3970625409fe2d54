/*
 * Binds one challenge row's images, progress bar and text views to the LiveData values of an
 * ItemActiveChallengeViewModel held in mViewModel. Each LiveData is observed under its own slot (0
 * to 9), and a change in slot N comes back through onFieldChange to set bit N of mDirtyFlags.
 * executeBindings then takes and clears the flags under a lock, rereads only the LiveData whose
 * bit is set, and writes only the matching views. Bit 10 (viewModel) and bit 11 (invalidateAll)
 * are part of every mask, so either one refreshes the whole row.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ChallengeItemBindingImpl extends ActiveChallengeItemBinding2  {

    /**
     * Both lookup tables are null, so mapBindings finds this layout's views through their binding
     * tags alone, with no included layouts and no id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChallengeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a ten-slot array: slot 0 is the root layout
        // and slots 1 to 9 are handed to the superclass, so the size must stay one more than the
        // highest slot used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChallengeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observed local fields, matching cases 0 to 9 in onFieldChange and
        // the ten updateLiveDataRegistration slots used in executeBindings.
        super(bindingComponent, root, 10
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
        // Clearing the tags removes the binding markers that mapBindings matched on, once each
        // view has been captured in a field.
        this.badgeImage.setTag(null);
        this.iconImage.setTag(null);
        this.statusImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.dateText.setTag(null);
        this.pointsText.setTag(null);
        this.statusText.setTag(null);
        // Links the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass can write to all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing into them; bit 11 (0x800) is in every mask in
        // executeBindings, so the next pass rereads each LiveData and sets each view.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value, and the read takes
        // the same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must stay in step with the numbers passed to
        // updateLiveDataRegistration in executeBindings; an unknown slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTintCircleState((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVisibilityRemove((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeDaysRemaining((androidx.lifecycle.LiveData<app.databinding.BookUsageInfo>) object, fieldId);
            case 3 :
                return onChangeCreatedBy((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeStartDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDescription((androidx.lifecycle.LiveData<app.databinding.BookUsageInfo>) object, fieldId);
            case 6 :
                return onChangeIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeProgressBar((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeCircleStateVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only when fieldId is 0, the id reported for a whole-value LiveData
     * change; returning true asks for a rebind, while any other fieldId returns false and leaves
     * the flags as they were. This one sets bit 0 (0x1) for the badge tint.
     */
    private boolean onChangeTintCircleState(androidx.lifecycle.LiveData<java.lang.Integer> TintCircleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityRemove(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityRemove, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDaysRemaining(androidx.lifecycle.LiveData<app.databinding.BookUsageInfo> DaysRemaining, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatedBy(androidx.lifecycle.LiveData<java.lang.Integer> CreatedBy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartDate(androidx.lifecycle.LiveData<java.lang.String> StartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.lifecycle.LiveData<app.databinding.BookUsageInfo> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(androidx.lifecycle.LiveData<java.lang.Integer> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) stands for the progress LiveData; the progress maximum is a plain getter with
     * no bit of its own, so a change to the maximum alone raises nothing.
     */
    private boolean onChangeProgressBar(androidx.lifecycle.LiveData<java.lang.Integer> ProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(androidx.lifecycle.LiveData<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCircleStateVisibility(androidx.lifecycle.LiveData<java.lang.Integer> CircleStateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being set adds a fresh bit and leads to a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null or 0 unless its block runs; because the apply steps below test
        // the same masks, a default is never written to a view whose block was skipped.
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetVisibilityRemove = null;
        java.lang.Integer viewModelGetVisibilityRemoveGetValueVisibilityRemove = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetCircleStateVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetStartDate = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelGetCreatedByGetValue = 0;
        int viewModelProgressBarMax = 0;
        androidx.lifecycle.LiveData<app.databinding.BookUsageInfo> viewModelGetDescription = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetProgressBarProgress = null;
        app.databinding.BookUsageInfo viewModelGetDescriptionGetValueDescription = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetTintCircleState = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetCreatedBy = null;
        java.lang.String viewModelGetStartDateValueGetValue = null;
        app.databinding.BookUsageInfo viewModelGetDaysRemainingGetValueDaysRemaining = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetName = null;
        java.lang.Integer viewModelGetTintCircleStateValueGetValue = null;
        java.lang.Integer viewModelGetCircleStateVisibilityValueGetValue = null;
        java.lang.Integer viewModelGetCreatedByValueGetValue1 = null;
        java.lang.Integer viewModelGetProgressBarValueGetValue = null;
        androidx.lifecycle.LiveData<app.databinding.BookUsageInfo> viewModelGetDaysRemaining = null;
        java.lang.Integer viewModelGetIconValueGetValue = null;
        java.lang.String viewModelStateChallengeUIViewModelGetNameGetValueName = null;
        velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetIcon = null;

        // 0xfff covers bits 0 to 11: the ten LiveData bits, the viewModel bit and the
        // invalidateAll bit.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask joins one LiveData bit with 0xc00 (bits 10 and 11). For example, if
            // onChangeIcon set only 0x40, then 0x40 & 0xc01 is 0 and this block is skipped, while
            // 0x40 & 0xc40 is nonzero and only the icon block runs.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTintCircleState
                        viewModelGetTintCircleState = viewModel.getTintCircleState();
                    }
                // Registering under slot 0 routes later changes of this LiveData to
                // onFieldChange(0, ...); with no viewModel, null is registered and the slot
                // watches nothing.
                updateLiveDataRegistration(0, viewModelGetTintCircleState);


                // A missing LiveData or value leaves the Integer null, and that null is what
                // bindImageStyle receives.
                if (viewModelGetTintCircleState != null) {
                    // read viewModel.getTintCircleState.getValue
                    viewModelGetTintCircleStateValueGetValue = viewModelGetTintCircleState.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVisibilityRemove
                        viewModelGetVisibilityRemove = viewModel.getVisibilityRemove();
                    }
                updateLiveDataRegistration(1, viewModelGetVisibilityRemove);


                if (viewModelGetVisibilityRemove != null) {
                    // read viewModel.getVisibilityRemove.getValue
                    viewModelGetVisibilityRemoveGetValueVisibilityRemove = viewModelGetVisibilityRemove.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDaysRemaining
                        viewModelGetDaysRemaining = viewModel.getDaysRemaining();
                    }
                updateLiveDataRegistration(2, viewModelGetDaysRemaining);


                if (viewModelGetDaysRemaining != null) {
                    // read viewModel.getDaysRemaining.getValue
                    viewModelGetDaysRemainingGetValueDaysRemaining = viewModelGetDaysRemaining.getValue();
                }
            }
            // safeUnbox turns a null CreatedBy value, whether from a missing viewModel, LiveData
            // or value, into 0 so it fits the int overload of setText.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCreatedBy
                        viewModelGetCreatedBy = viewModel.getCreatedBy();
                    }
                updateLiveDataRegistration(3, viewModelGetCreatedBy);


                if (viewModelGetCreatedBy != null) {
                    // read viewModel.getCreatedBy.getValue
                    viewModelGetCreatedByValueGetValue1 = viewModelGetCreatedBy.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCreatedBy.getValue)
                androidxDatabindingViewDataBindingSafeUnboxViewModelGetCreatedByGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetCreatedByValueGetValue1);
            }
            // The maximum is read in the same block as the progress LiveData, so it is refreshed
            // only when this mask fires, e.g. 0x80 from a progress change or 0x800 from
            // invalidateAll.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgressBarMax
                        viewModelProgressBarMax = viewModel.getProgressBarMax();
                        // read viewModel.getProgressBarProgress
                        viewModelGetProgressBarProgress = viewModel.getProgressBarProgress();
                    }
                // Slot 7 matches case 7 in onFieldChange.
                updateLiveDataRegistration(7, viewModelGetProgressBarProgress);


                if (viewModelGetProgressBarProgress != null) {
                    // read viewModel.getProgressBarProgress.getValue
                    viewModelGetProgressBarValueGetValue = viewModelGetProgressBarProgress.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStartDate
                        viewModelGetStartDate = viewModel.getStartDate();
                    }
                updateLiveDataRegistration(4, viewModelGetStartDate);


                if (viewModelGetStartDate != null) {
                    // read viewModel.getStartDate.getValue
                    viewModelGetStartDateValueGetValue = viewModelGetStartDate.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDescription
                        viewModelGetDescription = viewModel.getDescription();
                    }
                updateLiveDataRegistration(5, viewModelGetDescription);


                if (viewModelGetDescription != null) {
                    // read viewModel.getDescription.getValue
                    viewModelGetDescriptionGetValueDescription = viewModelGetDescription.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getIcon
                        viewModelGetIcon = viewModel.getIcon();
                    }
                updateLiveDataRegistration(6, viewModelGetIcon);


                if (viewModelGetIcon != null) {
                    // read viewModel.getIcon.getValue
                    viewModelGetIconValueGetValue = viewModelGetIcon.getValue();
                }
            }
            // 0xd00 is bit 8 (Name) with bits 10 and 11; the value read here ends up in
            // pointsText.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getName
                        viewModelGetName = viewModel.getName();
                    }
                updateLiveDataRegistration(8, viewModelGetName);


                if (viewModelGetName != null) {
                    // read viewModel.getName.getValue
                    viewModelStateChallengeUIViewModelGetNameGetValueName = viewModelGetName.getValue();
                }
            }
            // 0xe00 is bit 9 (CircleStateVisibility) with bits 10 and 11.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCircleStateVisibility
                        viewModelGetCircleStateVisibility = viewModel.getCircleStateVisibility();
                    }
                updateLiveDataRegistration(9, viewModelGetCircleStateVisibility);


                if (viewModelGetCircleStateVisibility != null) {
                    // read viewModel.getCircleStateVisibility.getValue
                    viewModelGetCircleStateVisibilityValueGetValue = viewModelGetCircleStateVisibility.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xe00L) != 0) {

            // Passes the LiveData object itself, not its value, while the tint call below passes
            // the unwrapped Integer.
            app.databinding.LiveDataBindingsKt.bindVisibility(this.badgeImage, viewModelGetCircleStateVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // The tint Integer goes in the last position and the eight other style arguments are
            // null.
            app.databinding.LiveDataBindingsKt.bindImageStyle(this.badgeImage, null, null, null, null, null, null, null, null, viewModelGetTintCircleStateValueGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The icon Integer may be null if the viewModel, LiveData or value is missing.
            app.databinding.LiveDataBindingsKt.bindImageResource(this.iconImage, viewModelGetIconValueGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // statusImage visibility follows the VisibilityRemove LiveData, passed as the LiveData
            // object.
            app.databinding.LiveDataBindingsKt.bindVisibility(this.statusImage, viewModelGetVisibilityRemove);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // Progress goes in as LiveData and the maximum as an int; without a viewModel the
            // maximum stays 0.
            app.databinding.LiveDataBindingsKt.bindProgressWithMax(this.progressBar, viewModelGetProgressBarProgress, viewModelProgressBarMax);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // TextView.setText(int) treats the number as a string resource id, so the unboxed
            // CreatedBy value is used as that id.
            this.titleText.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelGetCreatedByGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // descriptionText is fed from the DaysRemaining LiveData and dateText, below, from the
            // Description LiveData; both hand a LiveData of BookUsageInfo to bindStringFormat.
            app.databinding.LiveDataBindingsKt.bindStringFormat(this.descriptionText, viewModelGetDaysRemaining);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            app.databinding.LiveDataBindingsKt.bindStringFormat(this.dateText, viewModelGetDescription);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // TextViewBindingAdapter.setText leaves pointsText alone when the Name text has not
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, viewModelStateChallengeUIViewModelGetNameGetValueName);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // statusText shows the StartDate string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelGetStartDateValueGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TintCircleState
        flag 1 (0x2L): VisibilityRemove
        flag 2 (0x4L): DaysRemaining
        flag 3 (0x8L): CreatedBy
        flag 4 (0x10L): StartDate
        flag 5 (0x20L): Description
        flag 6 (0x40L): Icon
        flag 7 (0x80L): ProgressBar
        flag 8 (0x100L): Name
        flag 9 (0x200L): CircleStateVisibility
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId without storing a value or setting a flag.
        boolean variableSet = true;
        return variableSet;
    }
}
