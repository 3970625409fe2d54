/*
 * Keeps the add-challenge form and an AddChallengeViewModel in step in both directions. Changes in
 * the view model's LiveData, and calls to setViewModel or invalidateAll, set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits, re-registers the
 * affected LiveData slots and pushes only the matching values into the views. Edits in the name
 * field and picks in the period spinner flow back through two inverse binding listeners, and taps
 * flow through ClickHandler objects into onClick, which forwards to the view model. Click handlers
 * and inverse listeners are attached on the full-rebind pass that invalidateAll requests.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

/**
 * Binds the add-challenge form to an AddChallengeViewModel. Nine LiveData slots are observed, and
 * clicks are routed through ClickHandler codes 1 to 8 into onClick.
 */
public class AddChallengeBinding extends FragmentAddChallengeBinding implements ClickHandler.Listener {

    /**
     * No layout is included through this table, so mapBindings gets null; the toolbar include at
     * slot 13 is bound separately in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of untagged views to their slot in the array that mapBindings returns. Tagged views
     * fill slots 0 to 12 and these ids add slots 13 to 21, which gives the 22 slots the
     * constructor asks for.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 13);
        sViewsWithIds.put(R.id.clScroll, 14);
        sViewsWithIds.put(R.id.tvPromptChallengeName, 15);
        sViewsWithIds.put(R.id.tvPromptType, 16);
        sViewsWithIds.put(R.id.tvPromptChallenge, 17);
        sViewsWithIds.put(R.id.layoutTarget, 18);
        sViewsWithIds.put(R.id.tvPromptFrequency, 19);
        sViewsWithIds.put(R.id.lyFrequency, 20);
        sViewsWithIds.put(R.id.tvPromptEnding, 21);
    }

    /**
     * The views at slots 6 and 8 are passed to no superclass constructor argument, so they are
     * kept here to receive the duration listeners.
     */
    private final AppCompatImageButton decreaseButton;
    private final AppCompatImageButton increaseButton;
    /**
     * Each listener is a ClickHandler built in the constructor from this binding and a fixed code,
     * so none of them has to be rebuilt when setViewModel swaps the model.
     */
    private final View.OnClickListener infoClickListener;
    private final View.OnClickListener calendarClickListener;
    private final View.OnClickListener hoursClickListener;
    private final View.OnClickListener addChallengeClickListener;
    private final View.OnClickListener typeTitleClickListener;
    private final View.OnClickListener decreaseClickListener;
    private final View.OnClickListener increaseClickListener;
    private final View.OnClickListener infoListener;
    /**
     * Every read and write holds the lock on this binding, so a bit set while executeBindings runs
     * survives for the next pass.
     */
    private long mDirtyFlags;

    public AddChallengeBinding(androidx.databinding.DataBindingComponent nBinding, View nRoot) {
        // mapBindings walks the already inflated root and returns 22 slots, indexed by the
        // layout's tags and by sViewsWithIds.
        this(nBinding, nRoot, ViewDataBinding.mapBindings(nBinding, nRoot, 22, sIncludes, sViewsWithIds));
    }

    private AddChallengeBinding(androidx.databinding.DataBindingComponent nBinding, View nRoot, Object[] nBindings) {
        // The toolbar is bound only if slot 13 was found. One superclass view is passed as null.
        // Every other argument is cast from its slot, so a view whose type changes in the layout
        // fails here with ClassCastException.
        super(nBinding, nRoot, 9,
                (nBindings[13] != null) ? ToolbarAppBarBinding.bind((View) nBindings[13]) : null, (ButtonView) nBindings[11], (ButtonView) nBindings[12],
                (ConstraintLayout) nBindings[0], (ConstraintLayout) nBindings[14], (AppCompatEditText) nBindings[1], (AppCompatTextView) nBindings[7],
                (AppCompatTextView) nBindings[10], (AppCompatImageView) nBindings[2], (LinearLayoutCompat) nBindings[18], (LinearLayoutCompat) nBindings[20],
                (AppCompatSpinner) nBindings[9], (AppCompatTextView) nBindings[17], (AppCompatTextView) nBindings[15], (AppCompatTextView) nBindings[21],
                (AppCompatTextView) nBindings[19], null, (AppCompatTextView) nBindings[5], (AppCompatTextView) nBindings[16],
                (AppCompatTextView) nBindings[3], (AppCompatTextView) nBindings[4]);
        // With all bits set, hasPendingBindings reports true until the first pass. invalidateAll
        // below narrows this to 1024, which still drives every section because each mask contains
        // it.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.challengeLayout.setTag(null);
        this.nameEditText.setTag(null);
        this.nameLabel.setTag(null);
        this.goalLabel.setTag(null);
        this.coverImage.setTag(null);
        this.decreaseButton = (AppCompatImageButton) nBindings[6];
        this.decreaseButton.setTag(null);
        this.increaseButton = (AppCompatImageButton) nBindings[8];
        this.increaseButton.setTag(null);
        this.periodSpinner.setTag(null);
        this.hintText.setTag(null);
        this.actionText.setTag(null);
        this.counterText.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(nRoot);
        // Each integer is the clickCode that onClick receives. The pairing of listener to view
        // is made in o, so a field name does not by itself say which view it serves.
        this.infoClickListener = new ClickHandler(this, 7);
        this.calendarClickListener = new ClickHandler(this, 6);
        this.hoursClickListener = new ClickHandler(this, 2);
        this.addChallengeClickListener = new ClickHandler(this, 8);
        this.typeTitleClickListener = new ClickHandler(this, 3);
        this.decreaseClickListener = new ClickHandler(this, 4);
        this.increaseClickListener = new ClickHandler(this, 5);
        this.infoListener = new ClickHandler(this, 1);
        // Schedules the first executeBindings; the 1024 bit it sets is the only one that attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Inverse path for the name field: each text change copies the EditText text into the view
     * model's title, and nothing happens while the model or its title is null. Setting the title
     * sets bit 4 through onChangeTitle, which binds the same text back into the field.
     */
    private final androidx.databinding.InverseBindingListener titleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            AddChallengeViewModel viewModel = AddChallengeBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> title = viewModel.getTitle();
                if (title != null) {
                    title.setValue(textString);
                }
            }
        }
    };
    /**
     * Writes the spinner's selected position into frequency. The rebind that follows sets bit 2
     * and passes the same position back through setSelection. With no selection,
     * getSelectedItemPosition returns AdapterView.INVALID_POSITION, which is -1, and that value is
     * stored.
     */
    private final androidx.databinding.InverseBindingListener frequencyListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int spinnerValue = AddChallengeBinding.this.periodSpinner.getSelectedItemPosition();
            AddChallengeViewModel viewModel = AddChallengeBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> frequency = viewModel.getFrequency();
                if (frequency != null) {
                    frequency.setValue(spinnerValue);
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them; 1024 alone matches every mask in
            // executeBindings, so all values are read and all listeners attached.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 left from construction.
            return mDirtyFlags != 0;
        }

    }


    @Override
    protected boolean onFieldChange(int index, Object object, int nFieldId) {
        switch (index) {
            case 0:
                return onChangePromptTarget((LiveData) object, nFieldId);
            case 1:
                return onChangeFrequency((MutableLiveData<Integer>) object, nFieldId);
            case 2:
                return onChangeTitle((MutableLiveData<String>) object, nFieldId);
            case 3:
                return onChangeEndDate((LiveData<String>) object, nFieldId);
            case 4:
                return onChangeAmount((MutableLiveData<String>) object, nFieldId);
            case 5:
                return onChangeBkgTypeTitle((LiveData) object, nFieldId);
            case 6:
                return onChangeTextTypeHours((LiveData) object, nFieldId);
            case 7:
                return onChangeTextTypeTitle((LiveData<Integer>) object, nFieldId);
            case 8:
                return onChangeBkgTypeHours((LiveData<Integer>) object, nFieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int clickCode, View view) {
        AddChallengeViewModel viewModel;
        switch (clickCode) {
            case 1:
                viewModel = AddChallengeBinding.this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickInfo();
                }
                break;
            case 2:
                viewModel = AddChallengeBinding.this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickTypeNumberHours();
                }
                break;
            case 3:
                viewModel = AddChallengeBinding.this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickTypeTitleSelected();
                }
                break;
            case 4:
                viewModel = AddChallengeBinding.this.mViewModel;
                if (viewModel != null) {
                    viewModel.decreaseDuration();
                }
                break;
            case 5:
                viewModel = AddChallengeBinding.this.mViewModel;
                if (viewModel != null) {
                    viewModel.increaseDuration();
                }
                break;
            case 6:
                viewModel = AddChallengeBinding.this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCalendar();
                }
                break;
            case 7:
                viewModel = AddChallengeBinding.this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCancel();
                }
                break;
            case 8:
                viewModel = AddChallengeBinding.this.mViewModel;
                if (viewModel != null) {
                    viewModel.onClickAddChallenge();
                }
        }

    }

    /**
     * Pattern shared by all nine handlers: only a field id of 0, a change to the whole value, sets
     * the slot's bit, which is 1 << slot. That gives 1 here for slot 0 and 256 for slot 8; any
     * other id returns false and sets nothing.
     */
    private boolean onChangePromptTarget(LiveData<Integer> data, int nBinding) {
        if (nBinding == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFrequency(MutableLiveData<Integer> data, int nBinding) {
        if (nBinding == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTitle(MutableLiveData<String> data, int nBinding) {
        if (nBinding == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeEndDate(LiveData<String> data, int nBinding) {
        if (nBinding == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeAmount(MutableLiveData<String> data, int nBinding) {
        if (nBinding == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeBkgTypeTitle(LiveData<Integer> data, int nBinding) {
        if (nBinding == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTextTypeHours(LiveData<Integer> data, int nBinding) {
        if (nBinding == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTextTypeTitle(LiveData<Integer> data, int nBinding) {
        if (nBinding == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeBkgTypeHours(LiveData<Integer> data, int nBinding) {
        if (nBinding == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(AddChallengeViewModel nViewModel) {
        this.mViewModel = nViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        // Notifies observers of this binding's viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AddChallengeViewModel viewModel = this.mViewModel;
        // Stays 0 when the frequency section is skipped; setSelection is skipped under the same
        // mask, so this default is never applied alone.
        int frequencyPosition = 0;
        LiveData<Integer> promptTarget;
        String titleValue;
        String endDateValue;
        String amountValue;
        LiveData<Integer> bkgTypeTitle;
        LiveData<Integer> textTypeHours;
        LiveData<Integer> textTypeTitle;
        LiveData<Integer> bkgTypeHours;
        // Each low bit marks one observed LiveData as changed, 512 the view model and 1024 a full rebind
        if ((2047L & dirtyFlags) != 0L) {
            // 1537 is 1024 + 512 + 1, so this section runs on a full rebind, a new view model or a
            // change in slot 0. The same mask later guards bindTextResource.
            if ((dirtyFlags & 1537L) != 0L) {
                if (viewModel != null) {
                    promptTarget = viewModel.getMutablePromptTarget();
                } else {
                    promptTarget = null;
                }
                // Points slot 0 at the current LiveData, so its later changes reach onFieldChange
                // with index 0 while an earlier one no longer does.
                updateLiveDataRegistration(0, promptTarget);
                if (promptTarget != null) {
                    promptTarget.getValue();
                }
            } else {
                promptTarget = null;
            }

            // 1538 adds bit 2 for slot 1. The later masks follow the same rule with 4, 8, 16, 32,
            // 64, 128 and 256 for slots 2 to 8, and each mask guards both its read here and its
            // view update below.
            if ((dirtyFlags & 1538L) != 0L) {
                LiveData frequency;
                if (viewModel != null) {
                    frequency = viewModel.getFrequency();
                } else {
                    frequency = null;
                }
                updateLiveDataRegistration(1, frequency);
                // safeUnbox turns a null value, or a missing LiveData, into 0, so the spinner then
                // moves to its first position.
                frequencyPosition = ViewDataBinding.safeUnbox(frequency != null ? (Integer) frequency.getValue() : null);
            }

            if ((dirtyFlags & 1540L) != 0L) {
                LiveData title;
                if (viewModel != null) {
                    title = viewModel.getTitle();
                } else {
                    title = null;
                }
                updateLiveDataRegistration(2, title);
                if (title != null) {
                    titleValue = (String) title.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }

            if ((dirtyFlags & 1544L) != 0L) {
                LiveData<String> endDate;
                if (viewModel != null) {
                    endDate = viewModel.getMutableEndDate();
                } else {
                    endDate = null;
                }
                updateLiveDataRegistration(3, endDate);
                if (endDate != null) {
                    endDateValue = endDate.getValue();
                } else {
                    endDateValue = null;
                }
            } else {
                endDateValue = null;
            }

            if ((dirtyFlags & 1552L) != 0L) {
                LiveData amount;
                if (viewModel != null) {
                    amount = viewModel.getMutableAmount();
                } else {
                    amount = null;
                }
                updateLiveDataRegistration(4, amount);
                if (amount != null) {
                    amountValue = (String) amount.getValue();
                } else {
                    amountValue = null;
                }
            } else {
                amountValue = null;
            }

            if ((dirtyFlags & 1568L) != 0L) {
                if (viewModel != null) {
                    bkgTypeTitle = viewModel.getMutableBkgTypeTitle();
                } else {
                    bkgTypeTitle = null;
                }
                updateLiveDataRegistration(5, bkgTypeTitle);
                if (bkgTypeTitle != null) {
                    bkgTypeTitle.getValue();
                }
            } else {
                bkgTypeTitle = null;
            }

            if ((dirtyFlags & 1600L) != 0L) {
                if (viewModel != null) {
                    textTypeHours = viewModel.getMutableTextTypeHours();
                } else {
                    textTypeHours = null;
                }
                updateLiveDataRegistration(6, textTypeHours);
                if (textTypeHours != null) {
                    textTypeHours.getValue();
                }
            } else {
                textTypeHours = null;
            }

            if ((dirtyFlags & 1664L) != 0L) {
                if (viewModel != null) {
                    textTypeTitle = viewModel.getMutableTextTypeTitle();
                } else {
                    textTypeTitle = null;
                }
                updateLiveDataRegistration(7, textTypeTitle);
                if (textTypeTitle != null) {
                    textTypeTitle.getValue();
                }
            } else {
                textTypeTitle = null;
            }

            if ((dirtyFlags & 1792L) != 0L) {
                if (viewModel != null) {
                    bkgTypeHours = viewModel.getMutableBkgTypeHours();
                } else {
                    bkgTypeHours = null;
                }
                updateLiveDataRegistration(8, bkgTypeHours);
                if (bkgTypeHours != null) {
                    bkgTypeHours.getValue();
                }
            } else {
                bkgTypeHours = null;
            }
        } else {
            // No bit lies in the 2047 range, so no later mask can match and none of these nulls
            // reaches a view.
            bkgTypeHours = null;
            promptTarget = null;
            titleValue = null;
            endDateValue = null;
            amountValue = null;
            bkgTypeTitle = null;
            textTypeHours = null;
            textTypeTitle = null;
        }

        // Only the full-rebind bit attaches listeners, so setViewModel alone never re-attaches
        // them. The code a view carries decides what onClick does for it: goalLabel carries code
        // 6, which calls onClickCalendar.
        if ((dirtyFlags & 1024L) != 0L) {
            this.saveButton.setOnClickListener(this.infoClickListener);
            this.cancelButton.setOnClickListener(this.addChallengeClickListener);
            // titleListener is passed as the text-attribute-changed listener, so each edit of the
            // field reaches the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, this.titleListener);
            this.goalLabel.setOnClickListener(this.calendarClickListener);
            this.coverImage.setOnClickListener(this.infoListener);
            this.decreaseButton.setOnClickListener(this.decreaseClickListener);
            this.increaseButton.setOnClickListener(this.increaseClickListener);
            // frequencyListener is called whenever the spinner selects an item.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.periodSpinner, null, null, this.frequencyListener);
            this.actionText.setOnClickListener(this.hoursClickListener);
            this.counterText.setOnClickListener(this.typeTitleClickListener);
        }

        if ((dirtyFlags & 1540L) != 0L) {
            // Uses the same bits that re-read the title; a missing model or LiveData passes null
            // as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, titleValue);
        }

        if ((dirtyFlags & 1552L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, amountValue);
        }

        if ((dirtyFlags & 1544L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalLabel, endDateValue);
        }

        if ((dirtyFlags & 1538L) != 0L) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.periodSpinner, frequencyPosition);
        }

        if ((dirtyFlags & 1537L) != 0L) {
            // These helpers receive the LiveData objects rather than their values, and receive
            // null when the model or the LiveData is absent.
            LiveDataBindingsKt.bindTextResource(this.hintText, promptTarget);
        }

        if ((dirtyFlags & 1792L) != 0L) {
            // actionText and counterText each take a background and a text colour from separate
            // slots, so either can change without rebinding the other.
            LiveDataBindingsKt.bindBackgroundResource(this.actionText, bkgTypeHours);
        }

        if ((dirtyFlags & 1600L) != 0L) {
            LiveDataBindingsKt.bindTextColor(this.actionText, textTypeHours);
        }

        if ((dirtyFlags & 1568L) != 0L) {
            LiveDataBindingsKt.bindBackgroundResource(this.counterText, bkgTypeTitle);
        }

        if ((dirtyFlags & 1664L) != 0L) {
            LiveDataBindingsKt.bindTextColor(this.counterText, textTypeTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AddChallengeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
