/*
 * Binds an AddChallengeViewModel to the add-challenge form. Nine LiveData values from the view
 * model drive the name field, two labels, the period spinner, a hint, and the colours and
 * backgrounds of two text views. Edits to the name field and the spinner are written back to the
 * view model, and clicks on eight views call view-model actions. Each LiveData is registered in a
 * numbered slot; when one changes, onFieldChange sets that slot's bit in mDirtyFlags, and the
 * later executeBindings pass snapshots and clears the bits and refreshes only the views whose
 * masks match. setViewModel sets a bit shared by every value mask, and invalidateAll, called once
 * from the constructor, sets the bit that also attaches all listeners.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding.LiveDataBindingsKt;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

/**
 * Implements ClickHandler.Listener so the eight ClickHandler instances built in the constructor
 * all lead to onClick, which picks the view-model action from the source id each handler was
 * created with.
 */
public class AddChallengeBinding2 extends FragmentAddChallengeBinding implements ClickHandler.Listener {

    /**
     * Stays null: the toolbar found at bindings[13] through the appBarLayout id is turned into a
     * ToolbarAppBarBinding by hand in the constructor instead.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Lets mapBindings place these views, found by their ids, at slots 13 to 21 of the
        // 22-entry bindings array that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 13);
        sViewsWithIds.put(es.velvitro.eleo.R.id.clScroll, 14);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptMandatoryFields, 15);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptChallengeName, 16);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptType, 17);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptChallenge, 18);
        sViewsWithIds.put(es.velvitro.eleo.R.id.layoutTarget, 19);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptFrequency, 20);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptEnding, 21);
    }
    // views
    private final androidx.appcompat.widget.AppCompatImageButton buttonDecrease;
    /**
     * Like buttonDecrease, taken from the bindings array (slots 8 and 6) and used only to receive
     * a click handler in the 0x400 pass of executeBindings.
     */
    private final androidx.appcompat.widget.AppCompatImageButton buttonIncrease;
    // listeners
    private final View.OnClickListener mCallback9;
    /**
     * Like the other mCallback fields, created once in the constructor with a fixed source id; the
     * numeric suffix is not that id (mCallback15 carries id 1, for example).
     */
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback14;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener titleTextWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in nameEditText and copies the text into viewModel.title,
        // but only when both the view model and that LiveData are non-null; otherwise the edit is
        // dropped. Setting the LiveData fires slot 2, which sets bit 0x4 so the next rebind feeds
        // the same text back into nameEditText.
        @Override
        public void onChange() {
            // Inverse of viewModel.title.value
            String text = TextViewBindingAdapter.getTextString(nameEditText);
            // localize variables for thread safety
            // viewModel
            AddChallengeViewModel viewModel = AddChallengeBinding2.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelTitle = viewModel.getTitle();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which holds here because the
                    // text watcher is called from the view.
                    viewModelTitle.setValue(text);
                }
            }
        }
    };
    /**
     * Runs when periodSpinner's selection changes and writes the zero-based position into
     * viewModel.frequency if the view model and LiveData exist; with nothing selected the position
     * is -1 and is written as is. The write fires slot 1 (bit 0x2), whose pass calls setSelection
     * with the same position.
     */
    private androidx.databinding.InverseBindingListener frequencySelectedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.frequency.value
            int selectedPosition = periodSpinner.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel
            AddChallengeViewModel viewModel = AddChallengeBinding2.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.frequency
            MutableLiveData<Integer> viewModelFrequency = null;
            // viewModel.frequency != null
            boolean viewModelFrequencyJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFrequency = viewModel.getFrequency();

                viewModelFrequencyJavaLangObjectNull = (viewModelFrequency) != (null);
                if (viewModelFrequencyJavaLangObjectNull) {




                    // write viewModel.frequency
                    viewModelFrequency.setValue(selectedPosition);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x100 mark LiveData slots 0 to 8 as changed, 0x200 marks a new view model, and
     * 0x400 marks a full refresh that also attaches listeners. The all-ones start value is
     * replaced by 0x400 when the constructor calls invalidateAll; every access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and collects 22 views, by binding tag or by the ids in
     * sViewsWithIds, into the array that the private constructor unpacks.
     */
    public AddChallengeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private AddChallengeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of LiveData slots, matching onFieldChange cases 0 to 8. The toolbar
        // binding is null when bindings[13] is null, and one superclass parameter always receives
        // null.
        super(bindingComponent, root, 9
                , ((bindings[13] != null) ? app.databinding2.ToolbarAppBarBinding.bind((android.view.View) bindings[13]) : null)
                , (velvitro.reader.utils.widgets.ButtonView) bindings[11]
                , (velvitro.reader.utils.widgets.ButtonView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
                , null
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Clears the binding tags that mapBindings read to locate these views.
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.challengeLayout.setTag(null);
        this.nameEditText.setTag(null);
        this.nameLabel.setTag(null);
        this.goalLabel.setTag(null);
        this.coverImage.setTag(null);
        this.buttonDecrease = (androidx.appcompat.widget.AppCompatImageButton) bindings[6];
        this.buttonDecrease.setTag(null);
        this.buttonIncrease = (androidx.appcompat.widget.AppCompatImageButton) bindings[8];
        this.buttonIncrease.setTag(null);
        this.periodSpinner.setTag(null);
        this.hintText.setTag(null);
        this.actionText.setTag(null);
        this.counterText.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new ClickHandler(this, 5);
        // Source ids 1 to 8 are the cases in onClick; the view each listener goes on is chosen in
        // the 0x400 pass of executeBindings.
        mCallback15 = new ClickHandler(this, 1);
        mCallback11 = new ClickHandler(this, 7);
        mCallback13 = new ClickHandler(this, 6);
        mCallback16 = new ClickHandler(this, 2);
        mCallback7 = new ClickHandler(this, 8);
        mCallback10 = new ClickHandler(this, 3);
        mCallback14 = new ClickHandler(this, 4);
        // Must come last so that the first pass finds every view and listener field assigned; it
        // schedules a pass with only bit 0x400, which every mask in executeBindings still matches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the bits; 0x400 alone is enough because every refresh
            // mask includes it, so any pending slot bits are covered.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit (a slot change, a new view model or invalidateAll) waits for
            // executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings, and each
        // case sets that slot's bit. Slot 2 carries viewModel.title and slot 4 carries
        // viewModel.mutableAmount, so go by the bit each case sets. An unknown slot returns false
        // and triggers no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangePromptTarget((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 1: {
                return onChangeFrequency((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
            case 2: {
                return onChangeAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeEndDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
            case 4: {
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 5: {
                return onChangeBkgTypeTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 6: {
                return onChangeTextTypeHours((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 7: {
                return onChangeTextTypeTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
            case 8: {
                return onChangeBkgTypeHours((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change a LiveData reports, sets a bit; returning true asks
     * for a rebind, while false leaves the binding as it is. The other eight helpers follow the
     * same pattern with their own bit.
     */
    private boolean onChangePromptTarget(androidx.lifecycle.LiveData<java.lang.Integer> PromptTarget, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrequency(androidx.lifecycle.MutableLiveData<java.lang.Integer> Frequency, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which reruns the 0x604 block that reads viewModel.title into nameEditText.
     */
    private boolean onChangeAmount(androidx.lifecycle.MutableLiveData<java.lang.String> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndDate(androidx.lifecycle.LiveData<java.lang.String> EndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which reruns the 0x610 block that puts viewModel.mutableAmount into nameLabel.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBkgTypeTitle(androidx.lifecycle.LiveData<java.lang.Integer> BkgTypeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextTypeHours(androidx.lifecycle.LiveData<java.lang.Integer> TextTypeHours, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextTypeTitle(androidx.lifecycle.LiveData<java.lang.Integer> TextTypeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBkgTypeHours(androidx.lifecycle.LiveData<java.lang.Integer> BkgTypeHours, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View view) {
        boolean viewModelNotNull = false;
        // localize variables for thread safety
        // viewModel
        AddChallengeViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Each case checks the view model copied above, so a click before setViewModel, or after
        // it is set to null, does nothing. Ids map to views as follows: 1 coverImage, 2
        // actionText, 3 counterText, 4 buttonDecrease, 5 buttonIncrease, 6 goalLabel, 7
        // saveButton, 8 cancelButton. An unknown id matches no case.
        switch (sourceId) {
            case 1: {

                viewModelNotNull



                 = (viewModel) != (null);
                viewModelJavaLangObjectNull = viewModelNotNull;
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickInfo();
                }
                break;
            }
            case 2: {

                viewModelNotNull


                 = (viewModel) != (null);
                viewModelJavaLangObjectNull = viewModelNotNull;
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickTypeNumberHours();
                }
                break;
            }
            case 3: {

                viewModelNotNull


                 = (viewModel) != (null);
                viewModelJavaLangObjectNull = viewModelNotNull;
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickTypeTitleSelected();
                }
                break;
            }
            case 4: {

                viewModelNotNull


                 = (viewModel) != (null);
                viewModelJavaLangObjectNull = viewModelNotNull;
                if (viewModelJavaLangObjectNull) {




                    viewModel.decreaseDuration();
                }
                break;
            }
            case 5: {

                viewModelNotNull


                 = (viewModel) != (null);
                viewModelJavaLangObjectNull = viewModelNotNull;
                if (viewModelJavaLangObjectNull) {




                    viewModel.increaseDuration();
                }
                break;
            }
            case 6: {

                viewModelNotNull


                 = (viewModel) != (null);
                viewModelJavaLangObjectNull = viewModelNotNull;
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickCalendar();
                }
                break;
            }
            case 7: {

                viewModelNotNull


                 = (viewModel) != (null);
                viewModelJavaLangObjectNull = viewModelNotNull;
                if (viewModelJavaLangObjectNull) {




                    // Reached from saveButton, which carries id 7.
                    viewModel.onClickCancel();
                }
                break;
            }
            case 8: {

                viewModelNotNull


                 = (viewModel) != (null);
                viewModelJavaLangObjectNull = viewModelNotNull;
                if (viewModelJavaLangObjectNull) {




                    // Reached from cancelButton, which carries id 8.
                    viewModel.onClickAddChallenge();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(AddChallengeViewModel ViewModel) {
        // Bit 0x200 is part of every value mask, so the next pass re-reads and re-registers all
        // nine LiveData. Bit 0x400 stays clear, so listeners are not reattached.
        // notifyPropertyChanged then tells observers of this binding that viewModel changed.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass, by another thread
        // or by a LiveData firing, for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        AddChallengeViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // frequency
        int frequency = 0;
        // title
        java.lang.String title = null;
        // endDate
        java.lang.String endDate = null;
        // amount
        java.lang.String amount = null;
        // viewModel.mutablePromptTarget
        LiveData<Integer> viewModelMutablePromptTarget = null;
        // viewModel.frequency
        MutableLiveData<Integer> viewModelFrequency = null;
        // viewModel.title
        MutableLiveData<String> viewModelTitle = null;
        // viewModel.mutableEndDate
        LiveData<String> viewModelMutableEndDate = null;
        // viewModel.mutableAmount
        MutableLiveData<String> viewModelMutableAmount = null;
        // viewModel.mutableBkgTypeTitle
        LiveData<Integer> viewModelMutableBkgTypeTitle = null;
        // viewModel.mutableTextTypeHours
        LiveData<Integer> viewModelMutableTextTypeHours = null;
        // viewModel.mutableTextTypeTitle
        LiveData<Integer> viewModelMutableTextTypeTitle = null;
        // viewModel.mutableBkgTypeHours
        LiveData<Integer> viewModelMutableBkgTypeHours = null;

        // With no view model every getter below is skipped, so each slot is registered with null
        // and each view receives null, or 0 for the spinner.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // 0x7ff covers all eleven bits, so with no bit set no LiveData is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each block tests its own slot bit plus 0x200 and 0x400. For example, a change in
            // viewModel.frequency sets only 0x2: 0x2 & 0x602 is non-zero while 0x2 & 0x601 is
            // zero, so only the frequency block and its setSelection call run.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.mutablePromptTarget
                    viewModelMutablePromptTarget = viewModel.getMutablePromptTarget();
                }
                // Registering under slot 0 routes later changes back through onFieldChange with
                // localFieldId 0. The value read below is not kept, because bindTextResource is
                // given the LiveData itself.
                updateLiveDataRegistration(0, viewModelMutablePromptTarget);
                if (viewModelMutablePromptTarget != null) {
                    // read viewModel.mutablePromptTarget.getValue()
                    viewModelMutablePromptTarget.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.frequency
                    viewModelFrequency = viewModel.getFrequency();
                }
                updateLiveDataRegistration(1, viewModelFrequency);
                // read viewModel.frequency.getValue()
                frequency = ViewDataBinding.safeUnbox(viewModelFrequency != null ? viewModelFrequency.getValue() : null);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Slot 2 holds viewModel.title, matching the 0x604 mask used for nameEditText
                // further down.
                updateLiveDataRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    title = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.mutableEndDate
                    viewModelMutableEndDate = viewModel.getMutableEndDate();
                }
                updateLiveDataRegistration(3, viewModelMutableEndDate);
                if (viewModelMutableEndDate != null) {
                    // read viewModel.mutableEndDate.getValue()
                    endDate = viewModelMutableEndDate.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.mutableAmount
                    viewModelMutableAmount = viewModel.getMutableAmount();
                }
                // Slot 4 holds viewModel.mutableAmount, whose value ends up in nameLabel.
                updateLiveDataRegistration(4, viewModelMutableAmount);
                if (viewModelMutableAmount != null) {
                    // read viewModel.mutableAmount.getValue()
                    amount = viewModelMutableAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.mutableBkgTypeTitle
                    viewModelMutableBkgTypeTitle = viewModel.getMutableBkgTypeTitle();
                }
                updateLiveDataRegistration(5, viewModelMutableBkgTypeTitle);
                if (viewModelMutableBkgTypeTitle != null) {
                    // read viewModel.mutableBkgTypeTitle.getValue()
                    viewModelMutableBkgTypeTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.mutableTextTypeHours
                    viewModelMutableTextTypeHours = viewModel.getMutableTextTypeHours();
                }
                updateLiveDataRegistration(6, viewModelMutableTextTypeHours);
                if (viewModelMutableTextTypeHours != null) {
                    // read viewModel.mutableTextTypeHours.getValue()
                    viewModelMutableTextTypeHours.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.mutableTextTypeTitle
                    viewModelMutableTextTypeTitle = viewModel.getMutableTextTypeTitle();
                }
                updateLiveDataRegistration(7, viewModelMutableTextTypeTitle);
                if (viewModelMutableTextTypeTitle != null) {
                    // read viewModel.mutableTextTypeTitle.getValue()
                    viewModelMutableTextTypeTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.mutableBkgTypeHours
                    viewModelMutableBkgTypeHours = viewModel.getMutableBkgTypeHours();
                }
                updateLiveDataRegistration(8, viewModelMutableBkgTypeHours);
                if (viewModelMutableBkgTypeHours != null) {
                    // read viewModel.mutableBkgTypeHours.getValue()
                    viewModelMutableBkgTypeHours.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

            // Only the 0x400 pass attaches listeners, so setViewModel and LiveData changes never
            // rewire them.
            this.saveButton.setOnClickListener(mCallback11);
            this.cancelButton.setOnClickListener(mCallback7);
            // Only the after-change callback is set (the before-change and on-change callbacks are
            // null), so each finished edit reaches titleTextWatcher.
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null
                    , null
                    , null
                    , titleTextWatcher);
            this.goalLabel.setOnClickListener(mCallback13);
            this.coverImage.setOnClickListener(mCallback15);
            this.buttonDecrease.setOnClickListener(mCallback14);
            this.buttonIncrease.setOnClickListener(mCallback9);
            // Null selected and nothing-selected callbacks leave only the inverse listener, which
            // writes viewModel.frequency.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.periodSpinner, null
                    , null
                    , frequencySelectedListener);
            this.actionText.setOnClickListener(mCallback16);
            this.counterText.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Runs for bit 0x4 (slot 2), for a new view model or for a full refresh.
            TextViewBindingAdapter.setText(this.nameEditText, title);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.nameLabel, amount);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.goalLabel, endDate);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // A user selection loops once through frequencySelectedListener, the LiveData and this
            // call, all with the same position.
            AdapterViewBindingAdapter.setSelection(this.periodSpinner, frequency);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The helper receives the LiveData rather than its value; with no view model it
            // receives null.
            LiveDataBindingsKt.bindTextResource(this.hintText, viewModelMutablePromptTarget);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // actionText and counterText each take a background from one slot and a text colour
            // from another: slots 8 and 6 for actionText, slots 5 and 7 for counterText.
            LiveDataBindingsKt.bindBackgroundResource(this.actionText, viewModelMutableBkgTypeHours);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            LiveDataBindingsKt.bindTextColor(this.actionText, viewModelMutableTextTypeHours);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            LiveDataBindingsKt.bindBackgroundResource(this.counterText, viewModelMutableBkgTypeTitle);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            LiveDataBindingsKt.bindTextColor(this.counterText, viewModelMutableTextTypeTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a value of another type
        // fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((AddChallengeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
