/*
 * Binds the login screen to a LoginViewModel: it shows or hides nine views from the fields of the
 * view model's current LoginUiState and routes six view clicks to view model methods. setViewModel
 * or setVariable stores the model and requests a rebind. executeBindings reads the state flow,
 * registers it as observed field 0 and applies visibility; each later emission reaches
 * onFieldChange, which marks the state bit so the next pass rereads the value. Click listeners are
 * ClickHandler objects carrying a source id that comes back into onClick, where a switch picks the
 * view model call.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;

public  class LoginBinding2 extends LoginBinding   implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found only by id get slots 11 to 15; slots 0 to 10 hold views located by their layout
     * binding tags, giving the 16 slots mapped in the constructor.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.login_layout, 11);
        viewsWithIds.put(es.velvitro.eleo.R.id.imageView, 12);
        viewsWithIds.put(es.velvitro.eleo.R.id.basicLoginForm, 13);
        viewsWithIds.put(es.velvitro.eleo.R.id.horizontal_delimiter, 14);
        viewsWithIds.put(es.velvitro.eleo.R.id.horizontal_delimiter4, 15);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * Slot 3 view, kept here because the superclass call takes no parameter for it; its visibility
     * follows showGuestButton.
     */
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public LoginBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private LoginBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the state flow, registered at id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags through which mapBindings located these views; views found only by id
        // are not touched here.
        this.footerText.setTag(null);
        this.subtitleText.setTag(null);
        this.forgotPasswordButton.setTag(null);
        this.loginButton.setTag(null);
        this.overlay.setTag(null);
        this.separatorLeft.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.spacer.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // the number is the click source id passed back to onClick
        mCallback1 = new callback.ClickHandler(this, 4);
        mCallback2 = new callback.ClickHandler(this, 2);
        mCallback3 = new callback.ClickHandler(this, 6);
        mCallback4 = new callback.ClickHandler(this, 5);
        mCallback5 = new callback.ClickHandler(this, 3);
        mCallback6 = new callback.ClickHandler(this, 1);
        // Listeners are built before invalidateAll because the rebind it requests attaches them
        // under bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is set only here and alone reattaches click listeners, while 0x1 (state
            // emitted) and 0x2 (view model replaced) only refresh visibility. Assigning instead of
            // OR-ing drops earlier bits, which is harmless since 0x4 already falls within the 0x7
            // mask that recomputes everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state flow registered in executeBindings; the cast matches
                // that registration.
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.authentication.login.LoginViewModel.LoginUiState>) localFieldObj, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.authentication.login.LoginViewModel.LoginUiState> stateFlow, int fieldId) {
        switch (fieldId) {
            // A new state value arrives as BR._all; setting bit 0x1 and returning true makes the
            // base class schedule a rebind that rereads the value.
            case es.velvitro.eleo.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other ids return false, so the base class does not rebind for them.
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.authentication.login.LoginViewModel viewModel) {
        // Bit 0x2 makes executeBindings reread viewModel.getState() and reregister the flow, so a
        // new model replaces the old observation.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes raised while views are updated
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.authentication.login.LoginViewModel.LoginUiState> stateFlow = null;
        velvitro.reader_kotlin.ui.authentication.login.LoginViewModel viewModel = mViewModel;
        boolean viewModelStateShowForgotPassword = false;
        velvitro.reader_kotlin.ui.authentication.login.LoginViewModel.LoginUiState viewModelStateValue = null;
        boolean showAccessibilityButton = false;
        boolean viewModelStateShowLoginFields = false;
        boolean showSignUp = false;
        boolean stateShowGuestButton = false;
        boolean viewModelStateShowSupport = false;
        boolean showLoginFieldsNotViewModelStateValueShowLoginFields = false;

        // With a null view model every flag below stays false, so eight views are passed false and
        // spacer, which gets the negation, is passed true.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    stateFlow = viewModel.getState();
                }
            // Registration runs even when stateFlow is null, which drops observation of a flow
            // taken from an earlier view model.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);

                if (stateFlow != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = stateFlow.getValue();
                }

                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().showForgotPassword()
                    viewModelStateShowForgotPassword = viewModelStateValue.getShowForgotPassword();
                    // read viewModel.state.getValue().showLoginFields()
                    viewModelStateShowLoginFields = viewModelStateValue.getShowLoginFields();
                    // read viewModel.state.getValue().showSupport()
                    viewModelStateShowSupport = viewModelStateValue.getShowSupport();
                    // read viewModel.state.getValue().showGuestButton()
                    stateShowGuestButton = viewModelStateValue.getShowGuestButton();
                    // read viewModel.state.getValue().showAccessibilityButton()
                    showAccessibilityButton = viewModelStateValue.getShowAccessibilityButton();
                    // read viewModel.state.getValue().showSignUp()
                    showSignUp = viewModelStateValue.getShowSignUp();
                }

                // read !viewModel.state.getValue().showLoginFields()
                showLoginFieldsNotViewModelStateValueShowLoginFields = !viewModelStateShowLoginFields;
        }
        // Runs after invalidateAll only; for example dirtyFlags 0x1 from a state emission skips
        // this block and the listeners set earlier stay attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.footerText.setOnClickListener(mCallback1);
            this.subtitleText.setOnClickListener(mCallback3);
            this.forgotPasswordButton.setOnClickListener(mCallback6);
            this.loginButton.setOnClickListener(mCallback5);
            this.secondaryButton.setOnClickListener(mCallback2);
            this.titleText.setOnClickListener(mCallback4);
        }
        // Pairs share a flag: subtitleText and separatorLeft follow showAccessibilityButton,
        // loginButton and mboundView3 follow showGuestButton, and overlay and spacer take opposite
        // values of showLoginFields.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveDataBindingsKt.setVisibleOrGone(this.subtitleText, showAccessibilityButton);
            LiveDataBindingsKt.setVisibleOrGone(this.forgotPasswordButton, viewModelStateShowForgotPassword);
            LiveDataBindingsKt.setVisibleOrGone(this.loginButton, stateShowGuestButton);
            LiveDataBindingsKt.setVisibleOrGone(this.overlay, viewModelStateShowLoginFields);
            LiveDataBindingsKt.setVisibleOrGone(this.separatorLeft, showAccessibilityButton);
            LiveDataBindingsKt.setVisibleOrGone(this.mboundView3, stateShowGuestButton);
            LiveDataBindingsKt.setVisibleOrGone(this.spacer, showLoginFieldsNotViewModelStateValueShowLoginFields);
            LiveDataBindingsKt.setVisibleOrGone(this.secondaryButton, showSignUp);
            LiveDataBindingsKt.setVisibleOrGone(this.titleText, viewModelStateShowSupport);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel at click time, so a click before setViewModel, or after it is
        // set to null, does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                velvitro.reader_kotlin.ui.authentication.login.LoginViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onForgotPasswordClick();
                }
                break;
            }
            case 2: {
                velvitro.reader_kotlin.ui.authentication.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSignUpClick();
                }
                break;
            }
            case 3: {
                velvitro.reader_kotlin.ui.authentication.login.LoginViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onGuestAccessClicked();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                velvitro.reader_kotlin.ui.authentication.login.LoginViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAboutClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                velvitro.reader_kotlin.ui.authentication.login.LoginViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSupportClick();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                velvitro.reader_kotlin.ui.authentication.login.LoginViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAccessibilityClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; the field's all-ones start value is replaced
            // by the constructor's invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel leaves state untouched and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.authentication.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
