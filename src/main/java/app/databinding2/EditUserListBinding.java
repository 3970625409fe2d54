/*
 * Binds the edit-user-list screen to an EditUserListViewModel: four LiveData properties drive the
 * cover button and thumbnail visibility, the cover image and the public switch, while list name
 * and description are plain values. Every change only sets a bit in mDirtyFlags under the object
 * lock and asks for a rebind. executeBindings later snapshots and clears the bits and refreshes
 * only the views whose mask matches. Clicks on save, cancel and the cover button go through
 * ClickHandler instances with ids 1–3 into onClick, which forwards them to the current model and
 * ignores them when none is set.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

public class EditUserListBinding extends ActivityEditUserListBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no tag are found through this map, at bindings indices 8–15. Indices
     * 0–7 are the tagged views, whose tags the constructor clears afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mOnClickSave;
    private final View.OnClickListener mOnClickSelectCover;
    private final View.OnClickListener mOnClickCancel;
    /**
     * Bit layout of pending work: 1 changeCoverVisibility, 2 mutableListPublic, 4 coverVisibility
     * and 8 coverUrl (LiveData slots 0–3), 16 the model variable, 32 full rebind. The -1 start
     * value is replaced by 32 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.main_appbar, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.toolbar, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.nsvMain, 10);
        sViewsWithIds.put(es.velvitro.eleo.R.id.clData, 11);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tilListName, 12);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tilDescription, 13);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPromptSwitchPublicList, 14);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loadingView, 15);
    }

    public EditUserListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Sixteen slots cover indices 0–15: the eight tagged views plus the eight ids listed in
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private EditUserListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 reserves the LiveData observer slots 0–3 that executeBindings fills through
        // updateLiveDataRegistration. Each array element is cast to the view type the superclass
        // constructor expects in that position.
        super(bindingComponent, view, 4,
                (ButtonView) bindings[7], (ButtonView) bindings[6], (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[0], (TextInputEditText) bindings[4], (TextInputEditText) bindings[3],
                (AppCompatImageButton) bindings[2], (ThumbnailImageView) bindings[1], (NotTouchableLoadingView) bindings[15],
                (AppBarLayout) bindings[8], (NestedScrollView) bindings[10], (SwitchCompat) bindings[5], (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[12], (Toolbar) bindings[9], (AppCompatTextView) bindings[14]);
        // Clearing the tags removes the markers mapBindings used to locate these views, so they do
        // not remain as view tags.
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.nameContainer.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.clearButton.setTag(null);
        this.thumbnailView.setTag(null);
        this.switchPublic.setTag(null);
        // Attaches this binding to the root view before invalidateAll() requests the first evaluation.
        setRootTag(view);
        // The ids given here are the sourceId values that onClick switches on: 2 is save, 1 is
        // cover selection and 3 is cancel.
        mOnClickSave = new ClickHandler(this, 2);
        mOnClickSelectCover = new ClickHandler(this, 1);
        mOnClickCancel = new ClickHandler(this, 3);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0. Only fieldId 0, the LiveData's whole-value
     * notification, marks bit 1, and the true result tells the base class a rebind is needed. Any
     * other field id returns false and changes nothing.
     */
    private boolean onChangeViewModelChangeCoverVisibility(LiveData<Integer> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Follows the same pattern for slot 1 and marks bit 2, so only the public switch block reruns.
     */
    private boolean onChangeViewModelMutableListPublic(LiveData<Boolean> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Marks bit 4 for slot 2, which reruns only the thumbnail visibility block.
     */
    private boolean onChangeViewModelCoverVisibility(LiveData<Integer> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Marks bit 8 for slot 3. For example, a new cover URL gives dirtyFlags 8, and 8 & 0x38 is
     * nonzero, so only the cover image is rebound.
     */
    private boolean onChangeViewModelCoverUrl(LiveData<String> object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Sets only the full-rebind bit 32 and then calls requestRebind(). Every check in executeBindings() includes 0x20, so
     * this single bit refreshes every binding.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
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

    /**
     * localFieldId is the slot that updateLiveDataRegistration(slot, ...) registered in executeBindings(). The casts rely on that
     * pairing: slots 0 and 2 are Integer, 1 is Boolean, 3 is String.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChangeCoverVisibility((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelMutableListPublic((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCoverVisibility((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCoverUrl((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Stores the model and marks bit 16. Every mask in executeBindings except the 0x20 listener
     * block includes that bit, so all values are re-read and re-registered against the new model.
     * notifyPropertyChanged reports the change to observers of this binding before the rebind is
     * requested.
     */
    @Override
    public void setModel(EditUserListViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under one lock means that a change arriving while views are
        // being updated sets a fresh bit and triggers a later pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditUserListViewModel viewModel = this.mModel;
        LiveData<Integer> viewModelChangeCoverVisibility = null;
        LiveData<Boolean> viewModelMutableListPublic = null;
        LiveData<Integer> viewModelCoverVisibility = null;
        String viewModelListDescriptionGetValue = null;
        LiveData<String> viewModelCoverUrl = null;
        String viewModelListName = null;

        // 0x3f is the union of all six bits. Each inner mask is one slot bit plus 0x30, so a slot
        // is re-read when it changed itself, when the model changed, or on a full rebind. For
        // example, dirtyFlags 2 passes only the 0x32 tests.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelChangeCoverVisibility = viewModel.getChangeCoverVisibility();
                }
                // When the model is null the slot is registered with null, so a LiveData from an
                // earlier model is no longer observed.
                updateLiveDataRegistration(0, viewModelChangeCoverVisibility);



                if (viewModelChangeCoverVisibility != null) {
                    viewModelChangeCoverVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelMutableListPublic = viewModel.getMutableListPublic();
                }
                updateLiveDataRegistration(1, viewModelMutableListPublic);



                if (viewModelMutableListPublic != null) {
                    viewModelMutableListPublic.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelCoverVisibility = viewModel.getCoverVisibility();
                }
                updateLiveDataRegistration(2, viewModelCoverVisibility);



                if (viewModelCoverVisibility != null) {
                    viewModelCoverVisibility.getValue();
                }
            }
            // List name and description are not LiveData, so they are fetched only on a model
            // change or full rebind and never take an observer slot.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    viewModelListDescriptionGetValue = viewModel.getListDescription();
                    viewModelListName = viewModel.getListName();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                viewModelCoverUrl = viewModel != null ? viewModel.getCoverUrl() : null;
                updateLiveDataRegistration(3, viewModelCoverUrl);



                if (viewModelCoverUrl != null) {
                    viewModelCoverUrl.getValue();
                }
            }
        }
        // The click listeners are final and never change, so they are attached only on a full
        // rebind (bit 32), not on model or LiveData changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cancelButton.setOnClickListener(mOnClickCancel);
            this.saveButton.setOnClickListener(mOnClickSave);
            this.clearButton.setOnClickListener(mOnClickSelectCover);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelListDescriptionGetValue);
            TextViewBindingAdapter.setText(this.descriptionInput, viewModelListName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The binding adapters receive the LiveData objects themselves rather than values read
            // from them, and they receive null when there is no model.
            LiveDataBindingsKt.bindVisibility(this.clearButton, viewModelChangeCoverVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.thumbnailView, viewModelCoverVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveDataBindingsKt.bindImageStyle(this.thumbnailView, null, viewModelCoverUrl, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveDataBindingsKt.bindChecked(this.switchPublic, viewModelMutableListPublic);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Each case reads mModel at click time, so a model set after the listeners were attached
        // is still used, and a null model turns the click into a no-op.
        switch(sourceId) {
            case 1: {

                EditUserListViewModel viewModel = this.mModel;

                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onClickSelectCover();
                }
                break;
            }
            case 2: {

                EditUserListViewModel viewModel = this.mModel;

                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Save forwards only when both text inputs and the switch are non-null and
                    // both getText() results are non-null. Otherwise the click is dropped without
                    // calling the model.
                    boolean androidTInputTextCharSequenceNotNull = false;
                    if (descriptionInput != null) {
                        descriptionInput.getText();

                         androidTInputTextCharSequenceNotNull = descriptionInput.getText() != null;
                        if (androidTInputTextCharSequenceNotNull) {
                            descriptionInput.getText().toString();
                        }
                    }
                    boolean androidTInputTextCharSequenceNotNull1 = false;
                    if (nameInput != null) {
                        nameInput.getText();

                         androidTInputTextCharSequenceNotNull1 = nameInput.getText() != null;
                        if (androidTInputTextCharSequenceNotNull1) {
                            nameInput.getText().toString();
                        }
                    }
                    boolean switchNotNull = false;
                    if (switchPublic != null) {
                        switchPublic.isChecked();

                         switchNotNull = true;
                    }
                    if (androidTInputTextCharSequenceNotNull) {
                        if (androidTInputTextCharSequenceNotNull1) {
                            if (switchNotNull) {
                                // The texts and the checked state are read again at call time and
                                // passed in this order: descriptionInput text, nameInput text,
                                // switch state.
                                viewModel.onClickSaveList(descriptionInput.getText().toString(), nameInput.getText().toString(), switchPublic.isChecked());
                            }
                        }
                    }
                }
                break;
            }
            case 3: {

                EditUserListViewModel viewModel = this.mModel;

                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }

    /**
     * Only BR.model is accepted. Any other id returns false, telling the caller the variable does
     * not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((EditUserListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
