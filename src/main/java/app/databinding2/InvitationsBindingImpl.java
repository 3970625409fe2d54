/*
 * Binds the invitations screen's views to an InvitationsViewModel. It looks up ten view slots,
 * wires three click listeners that forward to the view model, and keeps the list adapter, a
 * button's enabled state and the empty text's visibility in step with the view model and two of
 * its LiveData values. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later reads and clears those bits and updates only the views whose bits
 * were set: 0x1 is the visibility LiveData, 0x2 the enabled LiveData, 0x4 the view model and 0x8 a
 * full invalidation.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import app.ui.menu.InvitationsAdapter;
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;

/**
 * Also acts as the ClickHandler.Listener, so each ClickHandler built in the constructor calls back
 * into onClick with its own id.
 */
public class InvitationsBindingImpl extends InvitationsFragmentBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The three listeners are created once in the constructor with ids 2, 3 and 1, and that id is
     * what onClick switches on to pick the view model action.
     */
    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    private final android.view.View.OnClickListener cancelClickListener;
    @Nullable
    private final android.view.View.OnClickListener addEmailClickListener;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x8.
     * Every read and write happens inside a synchronized(this) block.
     */
    private long mDirtyFlags = -1L;

    public InvitationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array in which tagged views and the ids listed in
        // sViewsWithIds each land at a fixed index. The private constructor below casts those
        // slots back to their view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InvitationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the two LiveData slots (0 and
        // 1) used by updateLiveDataRegistration and onFieldChange. Slots 5 and 6 hold included
        // layouts, so they are wrapped in their own binding classes, or left null when the view is
        // absent.
        super(bindingComponent, root, 2
            , bindings[5] != null ? ToolbarAppBarBinding.bind((View) bindings[5]) : null
            , (velvitro.reader.utils.widgets.ButtonView) bindings[4]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , bindings[6] != null ? LinearLayoutBinding.bind((View) bindings[6]) : null
            );
        // The tags served only to locate these views during mapBindings, so they are cleared once
        // the views are held in fields.
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        this.statusLayout.setTag(null);
        this.invitationsList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        this.confirmClickListener = new ClickHandler(this, 2);
        this.cancelClickListener = new ClickHandler(this, 3);
        this.addEmailClickListener = new ClickHandler(this, 1);
        // Schedules the first full bind, which is also the pass that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough because every mask tested in
                // executeBindings (0xc, 0xd, 0xe and 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InvitationsViewModel Model) {
        // Stores the view model before setting bit 0x4, so the next pass rereads the adapter and
        // both LiveData values from it. Null is accepted and binds those views to null values.
        this.mViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the visibility value
        // and 1 for the enabled flag. Returning true makes the base class schedule a rebind, and
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityAddEmail((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeConfirmButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibilityAddEmail(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityAddEmail
, int fieldId) {
        // Only fieldId 0 counts as a change of the observed value; any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ConfirmButtonEnabled
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityAddEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmButtonEnabled = null;
        java.lang.Integer viewModelVisibilityAddEmailGetValue = null;
        InvitationsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelConfirmButtonEnabledGetValue = null;
        InvitationsAdapter viewModelAdapter = null;

        // 0xf covers every bit, so when no bit is set nothing is read from the view model.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
            // 0xd means the visibility LiveData changed, the view model was replaced, or a full
            // rebind is due. Example: the enabled LiveData emits, flags become 0x2, and 0x2 & 0xd
            // is 0, so this block is skipped and only the 0xe block runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityAddEmail
                        viewModelVisibilityAddEmail = viewModel.getVisibilityAddEmail();
                    }
                    // Points slot 0 at the current LiveData so that later emissions reach
                    // onChangeVisibilityAddEmail. A null value leaves the slot without a source.
                    updateLiveDataRegistration(0, viewModelVisibilityAddEmail);


                    if (viewModelVisibilityAddEmail != null) {
                        // read viewModel.visibilityAddEmail.getValue()
                        viewModelVisibilityAddEmailGetValue = viewModelVisibilityAddEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmButtonEnabled
                        viewModelConfirmButtonEnabled = viewModel.getConfirmButtonEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelConfirmButtonEnabled);


                    if (viewModelConfirmButtonEnabled != null) {
                        // read viewModel.confirmButtonEnabled.getValue()
                        viewModelConfirmButtonEnabledGetValue = viewModelConfirmButtonEnabled.getValue();
                    }
            }
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.acceptButton.setOnClickListener(cancelClickListener);
            this.declineButton.setOnClickListener(confirmClickListener);
            this.emptyText.setOnClickListener(addEmailClickListener);
        }
        // The LiveData object itself is passed rather than its current value, which leaves it to
        // bindEnabled to decide how to apply it.
        if ((dirtyFlags & 0xeL) != 0) {

            LiveDataBindingsKt.bindEnabled(this.declineButton, viewModelConfirmButtonEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            LiveDataBindingsKt.setRecyclerAdapter(this.invitationsList, viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            LiveDataBindingsKt.bindVisibility(this.emptyText, viewModelVisibilityAddEmail);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        
        // sourceId is the id each ClickHandler was built with: 1 calls addEmail, 2 calls
        // onClickConfirm and 3 calls onClickCancel. A click that arrives before a view model is
        // set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                InvitationsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.addEmail();
                }
                break;
            }
            case 2: {
                // viewModel
                InvitationsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickConfirm();
                }
                break;
            }
            case 3: {
                // viewModel
                InvitationsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }
    static {
        sIncludes = null;
        // Slots 5 to 9 are found by these resource ids rather than by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.appBarLayout, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view_disconnection, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.tvPrompt, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.clEmails, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.loading_view, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel is rejected by returning false, which leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((InvitationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
