/*
 * Sets the guest login toolbar title from the isSchool flag in the LoginViewModel state flow.
 * setViewModel stores the model and sets bit 1. executeBindings reads the state, registers the
 * flow in slot 0 so each emission comes back through onFieldChange as bit 0, and picks one of two
 * string resources. Setters, change callbacks and the binding pass share mDirtyFlags under a lock
 * on the binding.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

public class LoginBindingImpl extends GuestLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three plain view ids to slots 2 to 4; the toolbar in slot 1 is found by its binding tag
     * instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.login_layout, 2);
        sViewsWithIds.put(es.velvitro.eleo.R.id.imageView, 3);
        sViewsWithIds.put(es.velvitro.eleo.R.id.basicLoginForm, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the state flow in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) lies inside the 0x7 mask, so invalidateAll forces the title to be
                // recomputed.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((kotlinx.coroutines.flow.StateFlow<LoginViewModel.LoginUiState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(kotlinx.coroutines.flow.StateFlow<LoginViewModel.LoginUiState> State, int fieldId) {
        // Only fieldId 0, a whole-value change of the flow, sets bit 0; any other id returns false
        // and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        // The model is stored before its bit is set, so the pass started by requestRebind reads
        // the new model; notifyPropertyChanged informs outside observers of the viewModel
        // variable.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSchoolState = false;
        LoginViewModel.LoginUiState stateGetValueState = null;
        kotlinx.coroutines.flow.StateFlow<LoginViewModel.LoginUiState> state = null;
        LoginViewModel viewModel = this.mViewModel;
        java.lang.String androidStringGuestsLogin = null;

        // 0x7 takes a state emission, a new viewModel or invalidateAll, and all three lead to the
        // same reread.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getState
                    state = viewModel.getState();
                }
                // Slot 0 here must match case 0 in onFieldChange; a null flow leaves the slot
                // watching nothing.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);


                if (state != null) {
                    // read state.getValue
                    stateGetValueState = state.getValue();
                }


                // If the viewModel, its flow or the current value is null, isSchool stays false
                // and the title falls back to GUESTS_LOGIN; only a non-null state with isSchool
                // true gives GUESTS_LOGIN_SCHOOL.
                if (stateGetValueState != null) {
                    // read state.getValue.isSchool
                    isSchoolState = stateGetValueState.isSchool();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(isSchoolState) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read state.getValue.isSchool ? GUESTS_LOGIN_SCHOOL : GUESTS_LOGIN
            androidStringGuestsLogin = this.toolbar.getResources().getString(isSchoolState ? es.velvitro.eleo.R.string.GUESTS_LOGIN_SCHOOL : es.velvitro.eleo.R.string.GUESTS_LOGIN);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The string was read through the toolbar's own Resources, so it follows that view's
            // configuration.
            this.toolbar.setTitle(androidStringGuestsLogin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): state.getValue.isSchool ? GUESTS_LOGIN_SCHOOL : GUESTS_LOGIN (false)
        flag 4 (0x10L): state.getValue.isSchool ? GUESTS_LOGIN_SCHOOL : GUESTS_LOGIN (true)
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel so the caller can tell the variable was
        // not taken.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
