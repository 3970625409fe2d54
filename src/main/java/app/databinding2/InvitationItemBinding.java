/*
 * Binds one invitation row. The view model's email is shown in emailInput and synced both ways,
 * while five LiveData values drive read-only state, hint, error and the visibility of the forward
 * and remove buttons. Each LiveData has a local field id from 0 to 4 and a dirty bit from 0x1 to
 * 0x10; the view model is bit 0x20 and a full invalidate is 0x40. When a LiveData emits,
 * onFieldChange sets its bit, and executeBindings re-reads only the groups whose mask includes
 * that bit, the view model bit or the invalidate bit. User edits flow back through emailListener
 * into viewModel.setEmail.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class InvitationItemBinding extends BaseInvitationItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The inverse half of the email binding: on each text change it reads the field as a String
     * and hands it to viewModel.setEmail, and does nothing while no view model is set. It is
     * attached once, under bit 0x40 in executeBindings.
     */
    private androidx.databinding.InverseBindingListener emailListener=  new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            java.lang.String emailInputGetText = TextViewBindingAdapter.getTextString(emailInput);
            // viewModel
            velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel viewModel = mViewModel; boolean viewModelJavaLangObjectNull = false; 
            viewModelJavaLangObjectNull = (viewModel) != (null); if (viewModelJavaLangObjectNull) { 
                
                
                viewModel.setEmail(emailInputGetText);
            }
        }
    };

    /**
     * Every bit is set until the constructor's invalidateAll replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InvitationItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InvitationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observed LiveData, numbered in the same order as the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // views
        this.forwardButton.setTag(null);
        this.removeButton.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone runs every block in executeBindings, because each mask used there
                // (0x40, 0x60, 0x61, 0x62, 0x64, 0x68, 0x70 and the outer 0x7f) contains it.
                mDirtyFlags = 0x40L;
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
    public void setViewModel(@androidx.annotation.Nullable velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every read group's mask includes 0x20, so on the next pass all five LiveData are
            // fetched again and re-registered, and the email text is set again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the updateLiveDataRegistration calls: 0 read-only, 1 hint, 2
        // forward visibility, 3 remove visibility, 4 error.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailReadOnly((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePromptEmail((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVisibilityForward((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVisibilityRemove((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeEmailError((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailReadOnly(androidx.lifecycle.LiveData<java.lang.Boolean> EmailReadOnly, int fieldId) {
        // A LiveData change arrives with field id 0; bit 0x1 then selects only the read-only group
        // in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromptEmail(androidx.lifecycle.LiveData<java.lang.Integer> PromptEmail, int fieldId) {
        // Bit 0x2 selects only the hint group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityForward(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityForward, int fieldId) {
        // Bit 0x4 selects only the forward button's visibility group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityRemove(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityRemove, int fieldId) {
        // Bit 0x8 selects only the remove button's visibility group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailError(androidx.lifecycle.LiveData<java.lang.Integer> EmailError, int fieldId) {
        // Bit 0x10 selects the error group, which updates both emailInput and emailLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy and clears it under the lock; bits raised during this pass schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean emailReadOnlyGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> promptEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> emailReadOnly = null;
        java.lang.Integer emailErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> emailError = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibilityForward = null;
        velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel viewModel = mViewModel;
        java.lang.Integer promptEmailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibilityRemove = null;
        java.lang.String emailInputGetTextViewModelEmail = null;
        java.lang.Integer visibilityForwardGetValue = null;
        java.lang.Integer visibilityRemoveGetValue = null;

        // 0x7f is the union of all seven bits, so any pending work enters this read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: emailReadOnly emits and bit 0x1 is set; 0x1 & 0x61 is nonzero, but 0x1
            // ANDed with 0x60, 0x62, 0x64, 0x68 or 0x70 is zero, so only this group runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailReadOnly
                        emailReadOnly = viewModel.getEmailReadOnly();
                    }
                    // Called even when the view model is null: a null LiveData drops the observer
                    // on field 0, and a new LiveData replaces the previous one, so a replaced view
                    // model stops feeding its old values in.
                    updateLiveDataRegistration(0, emailReadOnly);


                    if (emailReadOnly != null) {
                        // read viewModel.emailReadOnly.getValue()
                        emailReadOnlyGetValue = emailReadOnly.getValue();
                    }
            }
            // The email is a plain value, not LiveData, and has no field id, so it is read again
            // only when the view model changes or on a full invalidate.
            if ((dirtyFlags & 0x60L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.email
                        emailInputGetTextViewModelEmail = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.promptEmail
                        promptEmail = viewModel.getPromptEmail();
                    }
                    updateLiveDataRegistration(1, promptEmail);


                    if (promptEmail != null) {
                        // read viewModel.promptEmail.getValue()
                        promptEmailGetValue = promptEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityForward
                        visibilityForward = viewModel.getVisibilityForward();
                    }
                    updateLiveDataRegistration(2, visibilityForward);


                    if (visibilityForward != null) {
                        // read viewModel.visibilityForward.getValue()
                        visibilityForwardGetValue = visibilityForward.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityRemove
                        visibilityRemove = viewModel.getVisibilityRemove();
                    }
                    updateLiveDataRegistration(3, visibilityRemove);


                    if (visibilityRemove != null) {
                        // read viewModel.visibilityRemove.getValue()
                        visibilityRemoveGetValue = visibilityRemove.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailError
                        emailError = viewModel.getEmailError();
                    }
                    updateLiveDataRegistration(4, emailError);


                    if (emailError != null) {
                        // read viewModel.emailError.getValue()
                        emailErrorGetValue = emailError.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The binding adapter is handed the LiveData itself.
            app.databinding.LiveDataBindingsKt.bindVisibility(this.forwardButton, visibilityForward);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            app.databinding.LiveDataBindingsKt.bindVisibility(this.removeButton, visibilityRemove);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // On the first pass this runs before the text watcher is attached below, so the
            // initial text does not go through emailListener.
            TextViewBindingAdapter.setText(this.emailInput, emailInputGetTextViewModelEmail);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            app.databinding.LiveDataBindingsKt.bindReadOnly(this.emailInput, emailReadOnly);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            app.databinding.LiveDataBindingsKt.bindErrorResource(this.emailInput, emailError);
            app.databinding.LiveDataBindingsKt.bindInputError(this.emailLayout, emailError);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only on a full invalidate, so the same emailListener stays attached across view
            // model changes; the null arguments leave the before, on and after text callbacks
            // unset.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The hint goes on the TextInputLayout, not on the edit text.
            app.databinding.LiveDataBindingsKt.bindHint(this.emailLayout, promptEmail);
        }
    }
    /* flag mapping
        flag 0 (0x1L): emailReadOnly
        flag 1 (0x2L): promptEmail
        flag 2 (0x4L): visibilityForward
        flag 3 (0x8L): visibilityRemove
        flag 4 (0x10L): emailError
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For any id other than viewModel, nothing is stored and false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
