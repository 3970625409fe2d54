/*
 * Binds a screen to an InvitationsViewModel. Two LiveData values from the view model control the
 * empty-text view's visibility and the decline button's enabled state, and the view model's
 * adapter feeds the invitations list. Three ClickHandler listeners send taps back into onClick
 * with a fixed id, and onClick calls the matching view model method. State changes are kept as
 * bits in mDirtyFlags and applied by executeBindings after requestRebind.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;

public class InvitationsBinding extends InvitationsFragmentBinding implements callback.ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 9 are views found by ID. Slots 0 to 4 come from binding tags, which gives the 10
     * slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view_disconnection, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPrompt, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.clEmails, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 9);
    }

    /**
     * Each listener is a ClickHandler created once in the constructor with the id that onClick
     * switches on: 3 for this one, 1 and 2 for the next two.
     */
    @Nullable
    private final android.view.View.OnClickListener cancelClickListener;
    @Nullable
    private final android.view.View.OnClickListener addEmailClickListener;
    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;

    /**
     * Bits: 0x1 means visibilityAddEmail changed (field 0), 0x2 means confirmButtonEnabled changed
     * (field 1), 0x4 means a new view model and 0x8 means a full refresh. The value is -1L until
     * the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public InvitationsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private InvitationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 are the roots of included layouts. Each is wrapped with its own bind call,
        // which gives null when the view is absent.
        super(bindingComponent, root, 2
                , (bindings[5] != null ? ToolbarAppBarBinding.bind((android.view.View) bindings[5]) : null)
                , (velvitro.reader.utils.widgets.ButtonView) bindings[4]
                , (velvitro.reader.utils.widgets.ButtonView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (bindings[6] != null ? LinearLayoutBinding.bind((android.view.View) bindings[6]) : null)
        );
        // Clears the binding tags used to locate these views during mapping.
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        this.statusLayout.setTag(null);
        this.invitationsList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // The final listener fields are assigned before invalidateAll schedules the pass that
        // installs them on the views.
        cancelClickListener = new callback.ClickHandler(this, 3);
        addEmailClickListener = new callback.ClickHandler(this, 1);
        confirmClickListener = new callback.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 satisfies every mask below, including the listener branch, which only 0x8
            // enables.
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the updateLiveDataRegistration calls: 0 for visibilityAddEmail, 1 for
        // confirmButtonEnabled.
        switch (localFieldId) {
            case 0:
                return onVisibilityAddEmailChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onConfirmEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onVisibilityAddEmailChanged(androidx.lifecycle.LiveData<java.lang.Integer> visibilityAddEmail, int fieldId) {
        // A whole-value change sets 0x1, which only mask 0xd covers, so only the empty-text
        // visibility rebinds.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onConfirmEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> confirmEnabled, int fieldId) {
        // Sets 0x2, which only mask 0xe covers, so only the decline button's enabled binding
        // reruns.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InvitationsViewModel ViewModel) {
        // 0x4 is in masks 0xd, 0xe and 0xc. A new or null view model therefore reworks all three
        // data bindings, but not the listeners.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a copy of the flags and clears them under the lock, so changes during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityAddEmail = null;
        app.ui.menu.InvitationsAdapter viewModelAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmButtonEnabled = null;
        java.lang.Integer viewModelVisibilityAddEmailGetValue = null;
        velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelConfirmButtonEnabledGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd = 0x1 | 0x4 | 0x8.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.visibilityAddEmail
                viewModelVisibilityAddEmail = null;
                if (viewModel != null) {
                    // read viewModel.visibilityAddEmail
                    viewModelVisibilityAddEmail = viewModel.getVisibilityAddEmail();
                }
                // Moves the field-0 observer to the current LiveData, or drops it on null, so
                // later changes arrive through onFieldChange.
                updateLiveDataRegistration(0, viewModelVisibilityAddEmail);


                if (viewModelVisibilityAddEmail != null) {
                    // read viewModel.visibilityAddEmail.getValue()
                    viewModelVisibilityAddEmailGetValue = viewModelVisibilityAddEmail.getValue();
                }
            }
            // Mask 0xc = 0x4 | 0x8. The adapter is not observed, so it is re-read only when the
            // view model changes or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.confirmButtonEnabled
                viewModelConfirmButtonEnabled = null;
                if (viewModel != null) {
                    // read viewModel.confirmButtonEnabled
                    viewModelConfirmButtonEnabled = viewModel.getConfirmButtonEnabled();
                }
                // Same re-registration as above, as field 1, so that confirmButtonEnabled changes
                // set bit 0x2.
                updateLiveDataRegistration(1, viewModelConfirmButtonEnabled);


                if (viewModelConfirmButtonEnabled != null) {
                    // read viewModel.confirmButtonEnabled.getValue()
                    viewModelConfirmButtonEnabledGetValue = viewModelConfirmButtonEnabled.getValue();
                }
            }
        }
        // Only a full refresh installs the listeners, since they depend on no data. acceptButton
        // gets id 3 (onClickCancel), declineButton gets id 2 (onClickConfirm) and emptyText gets
        // id 1 (addEmail).
        if ((dirtyFlags & 0x8L) != 0) {

            this.acceptButton.setOnClickListener(cancelClickListener);
            this.declineButton.setOnClickListener(confirmClickListener);
            this.emptyText.setOnClickListener(addEmailClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes the LiveData object itself, not its value, to bindEnabled; it is null when
            // there is no view model.
            app.databinding.LiveDataBindingsKt.bindEnabled(this.declineButton, viewModelConfirmButtonEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null view model passes a null adapter to the list.
            app.databinding.LiveDataBindingsKt.setRecyclerAdapter(this.invitationsList, viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Likewise passes the visibilityAddEmail LiveData itself, which may be null.
            app.databinding.LiveDataBindingsKt.bindVisibility(this.emptyText, viewModelVisibilityAddEmail);
        }
    }


    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Each case reads mViewModel at tap time and does nothing when it is null. Any other id
        // matches no case and has no effect.
        switch (callbackId) {
            case 3: {
                boolean viewModelNonNull = mViewModel != null;
                if (viewModelNonNull) {
                    mViewModel.onClickCancel();
                }
                break;
            }
            case 1: {
                boolean viewModelNonNull = mViewModel != null;
                if (viewModelNonNull) {
                    mViewModel.addEmail();
                }
                break;
            }
            case 2: {
                boolean viewModelNonNull = mViewModel != null;
                if (viewModelNonNull) {
                    mViewModel.onClickConfirm();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((InvitationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
