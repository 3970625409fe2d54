/*
 * Binds the edit-list screen to an EditUserListViewModel. Four LiveData values drive views:
 * cover-button visibility, the public flag, cover visibility and the cover URL. Plain getters fill
 * the name and description fields. Each LiveData has its own slot and dirty bit, so an emission
 * refreshes only the views that depend on it. setModel refreshes every bound value, and
 * invalidateAll also attaches the click listeners. Clicks reach onClick with a source id, are
 * dropped when no model is set, and handleCallback then picks the view-model action by that id.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import es.velvitro.eleo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

public class EditUserListBinding2 extends ActivityEditUserListBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eight views without binding expressions are found by id and placed in slots 8 to 15
        // of the sixteen-slot array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_appbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.nsvMain, 10);
        sViewsWithIds.put(R.id.clData, 11);
        sViewsWithIds.put(R.id.tilListName, 12);
        sViewsWithIds.put(R.id.tilDescription, 13);
        sViewsWithIds.put(R.id.tvPromptSwitchPublicList, 14);
        sViewsWithIds.put(R.id.loadingView, 15);
    }

    /**
     * Bits: 0x1 cover-button visibility, 0x2 public flag, 0x4 cover visibility, 0x8 cover URL,
     * 0x10 model replaced, 0x20 full invalidate.
     */
    private long dirtyFlags = -1L;
    /**
     * Each listener is created once in the constructor. The ids 1, 3 and 2 given to the
     * ClickHandler instances are the cases handleCallback switches on.
     */
    private final View.OnClickListener selectCoverListener;
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener saveListener;

    public EditUserListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EditUserListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 reserves LiveData slots 0 to 3, the same slots used by onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 4
            , (ButtonView) bindings[7]
            , (ButtonView) bindings[6]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[3]
            , (AppCompatImageButton) bindings[2]
            , (ThumbnailImageView) bindings[1]
            , (NotTouchableLoadingView) bindings[15]
            , (AppBarLayout) bindings[8]
            , (NestedScrollView) bindings[10]
            , (SwitchCompat) bindings[5]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[12]
            , (Toolbar) bindings[9]
            , (AppCompatTextView) bindings[14]
            );
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.nameContainer.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.clearButton.setTag(null);
        this.thumbnailView.setTag(null);
        this.switchPublic.setTag(null);
        setRootTag(root);
        // listeners
        selectCoverListener = new ClickHandler(this, 1);
        cancelListener = new ClickHandler(this, 3);
        saveListener = new ClickHandler(this, 2);
        // Sets 0x20, the only bit that attaches the click listeners, so they are set on the first
        // pass and after later full invalidations.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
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
        switch (localFieldId) {
            case 0: {
                // Slot numbers follow the updateLiveDataRegistration calls: 0 cover-button
                // visibility, 1 public flag, 2 cover visibility, 3 cover URL.
                return onChangeModelChangeCoverVisibility((LiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeModelMutableListPublic((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeModelCoverVisibility((LiveData<Integer>) object, fieldId);
            }
            case 3: {
                return onChangeModelCoverUrl((LiveData<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeModelChangeCoverVisibility(LiveData<Integer> Model, int fieldId) {
            // Notifications with a field id other than 0 are ignored; returning true asks the base
            // class for a rebind.
            if (fieldId != 0) { return false; }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeModelMutableListPublic(LiveData<Boolean> Model, int fieldId) {
            if (fieldId != 0) { return false; }
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeModelCoverVisibility(LiveData<Integer> Model, int fieldId) {
            if (fieldId != 0) { return false; }
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeModelCoverUrl(LiveData<String> Model, int fieldId) {
            if (fieldId != 0) { return false; }
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }


    @Override
    public void setModel(@Nullable EditUserListViewModel Model) {
        // onClick reads this field when a click arrives, so replacing the model also redirects
        // later clicks without reattaching listeners.
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; an emission during this pass sets a new bit and
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String listDescriptionGet = null;
        java.lang.String coverUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ModelMutableListPublic = null;
        androidx.lifecycle.LiveData<java.lang.String> ModelCoverUrl = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelChangeCoverVisibility = null;
        java.lang.String listNameGet = null;
        java.lang.Boolean mutableListPublicGetValue = null;
        java.lang.Integer modelCoverVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ModelCoverVisibility = null;
        java.lang.Integer changeCoverVisibilityGetValue = null;
        EditUserListViewModel Model = this.mModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 means model replaced, full invalidate or cover-button visibility changed.
            // Example: a cover URL emission sets only 0x8, so only the 0x38 branch re-reads and
            // re-registers; the other three LiveData keep their earlier registrations.
            if ((dirtyFlags & 0x31L) != 0) {
                    ModelChangeCoverVisibility = Model != null ? Model.getChangeCoverVisibility() : null;
                // Re-registering slot 0 replaces any LiveData observed for an earlier model; with
                // no model the slot is given null.
                updateLiveDataRegistration(0, ModelChangeCoverVisibility);

                if (ModelChangeCoverVisibility != null) {
                    changeCoverVisibilityGetValue = ModelChangeCoverVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    ModelMutableListPublic = Model != null ? Model.getMutableListPublic() : null;
                updateLiveDataRegistration(1, ModelMutableListPublic);

                if (ModelMutableListPublic != null) {
                    mutableListPublicGetValue = ModelMutableListPublic.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    ModelCoverVisibility = Model != null ? Model.getCoverVisibility() : null;
                updateLiveDataRegistration(2, ModelCoverVisibility);

                if (ModelCoverVisibility != null) {
                    modelCoverVisibilityGetValue = ModelCoverVisibility.getValue();
                }
            }
            // Name and description are plain getters, so they are re-read only on model
            // replacement or full invalidate. Nothing writes edits back to the model; the field
            // text is read only when save is clicked.
            if ((dirtyFlags & 0x30L) != 0) {
                if (Model != null) {
                        listDescriptionGet = Model.getListDescription();
                        listNameGet = Model.getListName();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    ModelCoverUrl = Model != null ? Model.getCoverUrl() : null;
                updateLiveDataRegistration(3, ModelCoverUrl);

                if (ModelCoverUrl != null) {
                    coverUrlGetValue = ModelCoverUrl.getValue();
                }
            }
        }
        // setModel alone does not reattach the listeners; that is not required because they look
        // up mModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cancelButton.setOnClickListener(cancelListener);
            this.saveButton.setOnClickListener(saveListener);
            this.clearButton.setOnClickListener(selectCoverListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, listDescriptionGet);
            // The list name goes into descriptionInput and the description into nameInput;
            // the save callback reads the same two fields back in that order.
            TextViewBindingAdapter.setText(this.descriptionInput, listNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The adapter receives the LiveData itself, not changeCoverVisibilityGetValue.
            LiveDataBindingsKt.bindVisibility(this.clearButton, ModelChangeCoverVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.thumbnailView, ModelCoverVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Only the cover URL LiveData is supplied, and every other argument is null. This step
            // has its own bit, so a URL change leaves thumbnail visibility, bound under 0x34,
            // untouched.
            LiveDataBindingsKt.bindImageStyle(this.thumbnailView, null, ModelCoverUrl, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The switch follows the public-flag LiveData, and its checked state at click time is
            // what save passes on.
            LiveDataBindingsKt.bindChecked(this.switchPublic, ModelMutableListPublic);
        }
    }

    // Listeners
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        EditUserListViewModel model = this.mModel;

        // A click that arrives while no model is set is dropped with no action.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            handleCallback(sourceId, callbackArg_0,  model);
        }
    }

    private void handleCallback(int sourceId , android.view.View callbackArg_0 , EditUserListViewModel model) {
        // sourceId is the ClickHandler id: 1 select cover, 3 cancel, 2 save; any other id does
        // nothing.
        switch (sourceId) {
            case 1: {
                model.onClickSelectCover();
                return;
            }
            case 3: {
                model.onClickCancel();
                return;
            }
            case 2: {
                // Save runs only if both text fields and the switch exist and both fields return
                // non-null text; otherwise the click is ignored.
                if (descriptionInput != null) {
                    descriptionInput.getText();
                    if (descriptionInput.getText() != null) {
                        descriptionInput.getText().toString();
                        if (nameInput != null) {
                            nameInput.getText();
                            if (nameInput.getText() != null) {
                                nameInput.getText().toString();
                                if (switchPublic != null) {
                                    switchPublic.isChecked();
                                    model.onClickSaveList(descriptionInput.getText().toString(),nameInput.getText().toString(),switchPublic.isChecked());
                                }
                            }
                        }
                    }
                }
            }
            // Reached after the save case whether or not its guards passed.
            return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model variable id is accepted; other ids return false and the value is dropped.
        if (BR.model == variableId) {
            setModel((EditUserListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
