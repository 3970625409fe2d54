/*
 * Binds an active challenge banner layout to a BannerChallengeActiveViewModel. It maps the
 * inflated views into slots, observes four LiveData fields of the view model, and writes their
 * state into a progress bar and three text views. Changes arrive through onFieldChange or
 * setViewModel, which set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. Clicks on the
 * challenge icon go through a ClickHandler to onClick, which forwards them to the view model.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.BookUsageInfo;
import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel;

public class BannerChallengeActiveBinding2 extends BannerChallengeActiveBinding implements ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 6 to 11 in the bindings
        // array. Slots 0 to 5 are taken by the root and the five views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.clMain, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.crMain, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.ivBackground, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptProgress, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptDays, 10);
        // The title view lands in slot 11 and is passed as the title text view.
        sViewsWithIds.put(es.velvitro.eleo.R.id.title, 11);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mClickCallback;

    public BannerChallengeActiveBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Scans root once into a 12-entry array, one slot per view index used below, before the
        // private constructor unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BannerChallengeActiveBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching the LiveData slots 0 to 3 used
        // by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Bound views carry generated tags that mapBindings used to locate them; clearing them
        // leaves those tags free for other uses.
        this.iconChallenge.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.textDescription.setTag(null);
        this.textProgress.setTag(null);
        this.textStatus.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Built with this binding as listener and source id 1; onClick does not look at the id.
        mClickCallback = new ClickHandler(this, 1);
        // Marks everything dirty, so the first executeBindings fills every view and registers the
        // LiveData observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is enough because every refresh mask in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the rebind-all bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so 0 to 3 map to
        // progressDescription, title, progressBarProgress and daysRemaining. Any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressDescription((LiveData<BookUsageInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressBarProgress((LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelDaysRemaining((LiveData<BookUsageInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressDescription(LiveData<BookUsageInfo> ViewModelProgressDescription, int fieldId) {
        // fieldId 0 is a change of the LiveData value. The bit makes the next pass reload only
        // progressDescription, and returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarProgress(LiveData<java.lang.Integer> ViewModelProgressBarProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDaysRemaining(LiveData<BookUsageInfo> ViewModelDaysRemaining, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable BannerChallengeActiveViewModel OnClickListener) {
        // Bit 0x10 is part of all four LiveData masks, so every observer is re-registered against
        // the new object on the next pass.
        this.mViewModel = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. Changes that arrive while views are
            // being written set fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerChallengeActiveViewModel onClickListener = mViewModel;
        LiveData<BookUsageInfo> viewModelProgressDescription = null;
        java.lang.String viewModelTitleGetValue = null;
        int viewModelTarget = 0;
        java.lang.Integer viewModelProgressBarProgressGetValue = null;
        LiveData<BookUsageInfo> viewModelDaysRemaining = null;
        BookUsageInfo viewModelDaysRemainingGetValue = null;
        LiveData<java.lang.String> viewModelTitle = null;
        LiveData<java.lang.Integer> viewModelProgressBarProgress = null;
        BookUsageInfo viewModelProgressDescriptionGetValue = null;

        // 0x3f covers bits 0x1 to 0x20. Each inner mask is one field bit plus 0x10 and 0x20: for
        // example, 0x31 is progressDescription, viewModel and rebind all, so a title change (0x2)
        // leaves progressDescription untouched.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                // With a null view model the LiveData stays null, and null is what gets registered
                // in slot 0.
                if (onClickListener != null) {
                    // read viewModel.progressDescription
                    viewModelProgressDescription = onClickListener.getProgressDescription();
                }
                // Registration runs on every refresh of this field, so a new view model's LiveData
                // replaces the old one in slot 0, matching case 0 of onFieldChange.
                updateLiveDataRegistration(0, viewModelProgressDescription);
                if (viewModelProgressDescription != null) {
                    // read viewModel.progressDescription.getValue()
                    viewModelProgressDescriptionGetValue = viewModelProgressDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (onClickListener != null) {
                    // read viewModel.title
                    viewModelTitle = onClickListener.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                // target has no observer of its own; it is reread only together with
                // progressBarProgress, under mask 0x34.
                if (onClickListener != null) {
                    // read viewModel.target
                    viewModelTarget = onClickListener.getTarget();
                    // read viewModel.progressBarProgress
                    viewModelProgressBarProgress = onClickListener.getProgressBarProgress();
                }
                updateLiveDataRegistration(2, viewModelProgressBarProgress);
                if (viewModelProgressBarProgress != null) {
                    // read viewModel.progressBarProgress.getValue()
                    viewModelProgressBarProgressGetValue = viewModelProgressBarProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (onClickListener != null) {
                    // read viewModel.daysRemaining
                    viewModelDaysRemaining = onClickListener.getDaysRemaining();
                }
                updateLiveDataRegistration(3, viewModelDaysRemaining);
                if (viewModelDaysRemaining != null) {
                    // read viewModel.daysRemaining.getValue()
                    viewModelDaysRemainingGetValue = viewModelDaysRemaining.getValue();
                }
            }
        }
        // The listener is attached only on a full rebind; onClick reads mViewModel at click time,
        // so it need not be reattached.
        if ((dirtyFlags & 0x20L) != 0) {

            this.iconChallenge.setOnClickListener(mClickCallback);
        }
        // The LiveData object itself, not its value, is handed to the adapter together with
        // target.
        if ((dirtyFlags & 0x34L) != 0) {

            LiveDataBindingsKt.bindProgressWithMax(this.progressBar, viewModelProgressBarProgress, viewModelTarget);
        }
        // daysRemaining is passed as a LiveData object and formatted by the adapter into
        // textDescription.
        if ((dirtyFlags & 0x38L) != 0) {

            LiveDataBindingsKt.bindStringFormat(this.textDescription, viewModelDaysRemaining);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            LiveDataBindingsKt.bindStringFormat(this.textProgress, viewModelProgressDescription);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Only the title is written from its unwrapped value, which is null when there is no
            // view model or no value yet.
            TextViewBindingAdapter.setText(this.textStatus, viewModelTitleGetValue);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull;
        BannerChallengeActiveViewModel viewModel = this.mViewModel;



        // The view model is read at click time, so a click after setViewModel(null) does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickInfo();
        }
    }
    // dirty flag: 0x1 progressDescription, 0x2 title, 0x4 progressBarProgress,
    // 0x8 daysRemaining, 0x10 viewModel, 0x20 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BannerChallengeActiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
