/*
 * Connects an active-challenge item view model to its row. Ten LiveData properties are observed,
 * each under its own local field id from 0 to 9, and each owns one bit of a 12-bit dirty mask;
 * 0x400 marks a new view model and 0x800 a full invalidation. When a LiveData changes,
 * onFieldChange routes the id to a handler that sets its bit and returns true, so the runtime
 * schedules a rebind. executeBindings then snapshots and clears the mask, re-reads and
 * re-registers only the properties whose bits are set, and pushes those values into the matching
 * views through binding adapters.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.BookUsageInfo;
import app.databinding.LiveDataBindingsKt;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

public class ItemActiveChallengeBindingImpl extends ItemChallengeBinding {

        /**
         * No included layouts; every view except lyState is located by its binding tag.
         */
        private static final ViewDataBinding.IncludedLayouts includes = null;
        private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // lyState is found by id and stored in slot 10, the last of the eleven slots.
        sViewsWithIds.put(es.velvitro.eleo.R.id.lyState, 10);
    }

    /**
     * Bits: 0x1 tintCircleState, 0x2 visibilityRemove, 0x4 daysRemaining, 0x8 createdBy, 0x10
     * startDate, 0x20 description, 0x40 icon, 0x80 progressBarProgress, 0x100 name, 0x200
     * circleStateVisibility, 0x400 view model, 0x800 invalidate all. Every read and write goes
     * through this object's lock.
     */
    private long dirtyFlags;

    private final LinearLayoutCompat root;

    public ItemActiveChallengeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: index 0 is the root row and 1 to 10 are its child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }
    private ItemActiveChallengeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local fields, matching the ten LiveData registrations with ids 0 to 9 made in
        // executeBindings.
        super(bindingComponent, root, 10
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (LinearLayoutCompat) bindings[10]
            , (ProgressBar) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[9]
            );
        // All bits set for the moment; invalidateAll below narrows the mask to the full-rebind
        // bit.
        this.dirtyFlags = -1L;
        // Clearing the binding marker tags after mapping; lyState keeps its tag because it was
        // found by id, not by tag.
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.root = (LinearLayoutCompat) bindings[0];
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.pointsText.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x800 is part of every group mask below, so a full invalidation re-reads and
            // re-applies all ten properties.
            dirtyFlags = 0x800L;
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
        // The local field id tells which LiveData fired; these ids must stay aligned with the
        // first argument of each updateLiveDataRegistration call.
        switch (localFieldId) {
            case 0 :
                return onChangeTintCircleState((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeVisibilityRemove((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeDaysRemaining((LiveData<BookUsageInfo>) object, fieldId);
            case 3 :
                return onChangeCreatedBy((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeStartDate((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeDescription((LiveData<BookUsageInfo>) object, fieldId);
            case 6 :
                return onChangeIcon((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeProgressBarProgress((LiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeName((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeCircleStateVisibility((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTintCircleState(LiveData<Integer> TintCircleState, int fieldId) {
        switch (fieldId) {
            // LiveData observers report changes with field id 0; only that sets bit 0x1, and any
            // other id returns false so nothing is rebound.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibilityRemove(LiveData<Integer> VisibilityRemove, int fieldId) {
        switch (fieldId) {
            // Sets 0x2; executeBindings re-reads visibilityRemove under mask 0xc02.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDaysRemaining(LiveData<BookUsageInfo> DaysRemaining, int fieldId) {
        switch (fieldId) {
            // Sets 0x4; daysRemaining is re-read under mask 0xc04 and feeds subtitleText.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCreatedBy(LiveData<Integer> CreatedBy, int fieldId) {
        switch (fieldId) {
            // Sets 0x8; createdBy is re-read under mask 0xc08 and feeds titleText.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStartDate(LiveData<String> StartDate, int fieldId) {
        switch (fieldId) {
            // Sets 0x10; startDate is re-read under mask 0xc10 and feeds dateText.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDescription(LiveData<BookUsageInfo> Description, int fieldId) {
        switch (fieldId) {
            // Sets 0x20; description is re-read under mask 0xc20 and feeds pointsText.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIcon(LiveData<Integer> Icon, int fieldId) {
        switch (fieldId) {
            // Sets 0x40; icon is re-read under mask 0xc40 and feeds iconSecond.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProgressBarProgress(LiveData<Integer> ProgressBarProgress, int fieldId) {
        switch (fieldId) {
            // Sets 0x80; progress and the plain progressBarMax are re-read together under mask
            // 0xc80.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeName(LiveData<String> Name, int fieldId) {
        switch (fieldId) {
            // Sets 0x100; name is re-read under mask 0xd00 and feeds statusText.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCircleStateVisibility(LiveData<Integer> CircleStateVisibility, int fieldId) {
        switch (fieldId) {
            // Sets 0x200; circleStateVisibility is re-read under mask 0xe00 and drives iconFirst's
            // visibility.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ItemActiveChallengeViewModel viewModel) {
        // Stores the model first so the rebind scheduled below reads the new one.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x400 is in every group mask, so a new model re-reads all ten properties and moves
            // each LiveData registration onto the new model's instances.
            dirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while views are being
            // updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start as null or 0, so with a null view model the adapters receive null or 0 and
        // each LiveData registration is cleared.
        LiveData<Integer> viewModelTintCircleState = null;
        LiveData<Integer> viewModelVisibilityRemove = null;
        LiveData<BookUsageInfo> viewModelDaysRemaining = null;
        int viewModelCreatedByGetValueR1 = 0;
        int viewModelProgressBarMax = 0;
        java.lang.Integer viewModelProgressBarProgressGetValue1 = null;
        java.lang.String viewModelStartDateGetValue = null;
        BookUsageInfo viewModelDescriptionGetValue = null;
        LiveData<Integer> viewModelCreatedBy = null;
        java.lang.Integer viewModelCreatedByGetValue = null;
        java.lang.String viewModelName1 = null;
        LiveData<BookUsageInfo> viewModelDescription = null;
        ItemActiveChallengeViewModel viewModel = this.mViewModel;
        java.lang.Integer viewModelIconGetValue = null;
        LiveData<Integer> viewModelProgressBarProgress = null;
        LiveData<String> viewModelName = null;
        java.lang.Integer viewModelCircleStateVisibilityGetValue = null;
        LiveData<Integer> viewModelCircleStateVisibility = null;
        LiveData<Integer> viewModelIcon = null;
        LiveData<String> viewModelStartDate = null;
        java.lang.Integer viewModelTintCircleStateGetValue = null;
        BookUsageInfo viewModelDaysRemainingGetValue = null;
        java.lang.Integer viewModelVisibilityRemoveGetValue = null;

        // 0xfff covers all twelve bits; each inner block tests its own bit plus 0xc00, for example
        // 0xc01 for tintCircleState.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Example: a change to tintCircleState sets 0x1; 0x1 & 0xc01 is non-zero so this block
            // runs, while 0x1 & 0xc02 is zero and visibilityRemove is neither re-read nor
            // re-registered.
            if ((dirtyFlags & 0xc01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.tintCircleState
                            viewModelTintCircleState = viewModel.getTintCircleState();
                        }
                    // Re-registering under id 0 moves the observer to the current LiveData;
                    // passing null when there is no view model removes it.
                    updateLiveDataRegistration(0, viewModelTintCircleState);


                        // getValue can be null before the LiveData holds a value; that null is
                        // passed on to the style adapter.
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
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.createdBy.getValue())
                        viewModelCreatedByGetValueR1 = ViewDataBinding.safeUnbox(viewModelCreatedByGetValue);
            }
            // progressBarMax is a plain int with no registration of its own, so it is only re-read
            // when progressBarProgress changes, a new model is set or everything is invalidated.
            if ((dirtyFlags & 0xc80L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressBarMax
                            viewModelProgressBarMax = viewModel.getProgressBarMax();
                            // read viewModel.progressBarProgress
                            viewModelProgressBarProgress = viewModel.getProgressBarProgress();
                        }
                    updateLiveDataRegistration(7, viewModelProgressBarProgress);


                        if (viewModelProgressBarProgress != null) {
                            // read viewModel.progressBarProgress.getValue()
                            viewModelProgressBarProgressGetValue1 = viewModelProgressBarProgress.getValue();
                        }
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
            // 0xd00 is 0x800 | 0x400 | 0x100, the name bit.
            if ((dirtyFlags & 0xd00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                    updateLiveDataRegistration(8, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.getValue()
                            viewModelName1 = viewModelName.getValue();
                        }
            }
            // 0xe00 adds the circleStateVisibility bit 0x200 to 0xc00.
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
        // Apply phase: each view update is guarded by the same mask as the read that produced its
        // value, so views whose sources did not change keep what they show.
        if ((dirtyFlags & 0xe00L) != 0) {
                // Some adapters take the LiveData itself rather than its current value;
                // iconFirst's visibility comes from circleStateVisibility while its tint comes
                // from tintCircleState under another mask.
                LiveDataBindingsKt.bindVisibility(this.iconFirst, viewModelCircleStateVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
                // Only the last style argument, the tint value, is supplied; every other one is
                // null.
                LiveDataBindingsKt.bindImageStyle(this.iconFirst, null, null, null, null, null, null, null, null, viewModelTintCircleStateGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
                LiveDataBindingsKt.bindImageResource(this.iconSecond, viewModelIconGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
                LiveDataBindingsKt.bindVisibility(this.iconThird, viewModelVisibilityRemove);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
                // Progress goes in as LiveData together with the int max read in the same block.
                LiveDataBindingsKt.bindProgressWithMax(this.progressBar, viewModelProgressBarProgress, viewModelProgressBarMax);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The int overload of TextView.setText treats the value as a string resource id, not
            // as a number to print.
            this.titleText.setText(viewModelCreatedByGetValueR1);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
                // subtitleText and pointsText each receive the LiveData of a BookUsageInfo for the
                // adapter to format.
                LiveDataBindingsKt.bindStringFormat(this.subtitleText, viewModelDaysRemaining);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
                LiveDataBindingsKt.bindStringFormat(this.pointsText, viewModelDescription);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
                // TextViewBindingAdapter.setText leaves the view alone when the new text equals
                // the current one.
                TextViewBindingAdapter.setText(this.statusText, viewModelName1);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
                TextViewBindingAdapter.setText(this.dateText, viewModelStartDateGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((ItemActiveChallengeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
