/*
 * Keeps a sign-in form and a LoginViewModel in step both ways. The view model's state, error
 * state, id text and password text flows drive the form's visibility, texts, field errors and
 * spinner positions. Text watchers, spinner selection listeners and three click handlers carry
 * user input and taps back to the view model. Every change sets a bit in mDirtyFlags under the
 * object's lock, and requestRebind leads to executeBindings. That method takes and clears the
 * bits, re-reads and re-registers only the flows whose bits are set, and then writes to the views.
 */
package app.databinding2;

import es.velvitro.eleo.BR;
import es.velvitro.eleo.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import app.databinding.LiveDataBindingsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel;

/**
 * Binding of fragment_basic_login_form: the sign-in form bound to a LoginViewModel. The id and
 * password fields write back to the view model's idText and passwordText, the four spinners to its
 * library, login option, authentication field and user type positions; the form's parts show as
 * the state says, an empty id or password shows its error, and the library and login option rows
 * and the login button call the view model.
 */
public class FragmentBasicLoginFormBinding extends BasicLoginFormBinding implements callback.ClickHandler.Listener {

    /**
     * With no included layouts, mapBindings fills the bindings array only from this layout's own
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the constructor casts slot N to a fixed
     * view type, so a slot number changed here must match the cast at that index and stay below
     * the array size of 25.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0, the root LinearLayout, has no entry here; it is the one view the constructor
        // reads as mboundView0.
        sViewsWithIds.put(R.id.forgotPasswordText, 1);
        sViewsWithIds.put(R.id.countrySpinner, 2);
        sViewsWithIds.put(R.id.loginTitleText, 3);
        sViewsWithIds.put(R.id.registerText, 4);
        sViewsWithIds.put(R.id.passwordInput, 5);
        sViewsWithIds.put(R.id.passwordLabelText, 6);
        sViewsWithIds.put(R.id.passwordHintText, 7);
        sViewsWithIds.put(R.id.languageSpinner, 8);
        sViewsWithIds.put(R.id.loginButton, 9);
        sViewsWithIds.put(R.id.socialLoginLayout, 10);
        sViewsWithIds.put(R.id.orSeparatorText, 11);
        sViewsWithIds.put(R.id.domainSpinner, 12);
        sViewsWithIds.put(R.id.usernameInput, 13);
        sViewsWithIds.put(R.id.usernameLabelText, 14);
        sViewsWithIds.put(R.id.errorText, 15);
        sViewsWithIds.put(R.id.passwordInputLayout, 16);
        sViewsWithIds.put(R.id.helpText, 17);
        sViewsWithIds.put(R.id.footerText, 18);
        sViewsWithIds.put(R.id.linkText, 19);
        sViewsWithIds.put(R.id.infoText, 20);
        sViewsWithIds.put(R.id.termsCheckBox, 21);
        sViewsWithIds.put(R.id.termsText, 22);
        sViewsWithIds.put(R.id.localeSpinner, 23);
        sViewsWithIds.put(R.id.captionText, 24);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Handler with source id 2: set on infoText, and onClick sends it to onLoginOptionsClick.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Handler with source id 3: set on loginButton, and onClick sends it to login.
     */
    private final View.OnClickListener mCallback3;
    // inverse binding events
    private final InverseBindingListener usernameInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in usernameInput, through the watcher set up in the full-rebind
        // branch of executeBindings; with no view model or a null idText flow, the typed text is
        // not stored anywhere.
        @Override
        public void onChange() {
            // viewModel.idText.value <- usernameInput's text
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableStateFlow<String> idText = viewModel.getIdText();
                if (idText != null) {
                    // Writing the flow makes its observer (local field 2) mark bit 0x4, so the
                    // next pass writes this same text back into the field;
                    // TextViewBindingAdapter.setText skips text equal to what is shown, so the
                    // echo does not reset the field.
                    idText.setValue(TextViewBindingAdapter.getTextString(usernameInput));
                }
            }
        }
    };
    /**
     * Same round trip as the id field, for passwordInput and the passwordText flow (local field 3,
     * bit 0x8).
     */
    private final InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.passwordText.value <- passwordInput's text
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableStateFlow<String> passwordText = viewModel.getPasswordText();
                if (passwordText != null) {
                    passwordText.setValue(TextViewBindingAdapter.getTextString(passwordInput));
                }
            }
        }
    };
    /**
     * Also fires when the spinner reports nothing selected, and getSelectedItemPosition then
     * returns -1, which goes to the view model as is.
     */
    private final InverseBindingListener languageSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.librarySelected <- languageSpinner's position
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // A plain setter, not a flow: it marks no dirty bit, so no rebind follows from a
                // selection alone.
                viewModel.setLibrarySelected(languageSpinner.getSelectedItemPosition());
            }
        }
    };
    /**
     * Same pattern as the library spinner, for domainSpinner and the login option position.
     */
    private final InverseBindingListener domainSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.loginOptionsSelected <- domainSpinner's position
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setLoginOptionsSelected(domainSpinner.getSelectedItemPosition());
            }
        }
    };
    /**
     * Same pattern, for countrySpinner and the authentication field position.
     */
    private final InverseBindingListener countrySpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.authenticationFieldSelected <- countrySpinner's position
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setAuthenticationFieldSelected(countrySpinner.getSelectedItemPosition());
            }
        }
    };
    /**
     * Same pattern, for localeSpinner and the user type position.
     */
    private final InverseBindingListener localeSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.userTypeSelected <- localeSpinner's position
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setUserTypeSelected(localeSpinner.getSelectedItemPosition());
            }
        }
    };

    /**
     * mapBindings walks root's view tree and fills 25 slots: the root plus the 24 ids listed
     * above.
     */
    public FragmentBasicLoginFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The views are handed to the parent binding in slot order from 1 to 24.
     */
    private FragmentBasicLoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: the state (0), the error state (1), idText (2) and passwordText (3).
        super(bindingComponent, root, 4
            , (AppCompatTextView) bindings[1]
            , (Spinner) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatEditText) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (Spinner) bindings[8]
            , (AppCompatButton) bindings[9]
            , (LinearLayout) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (Spinner) bindings[12]
            , (AppCompatEditText) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (TextInputLayout) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[20]
            , (CheckBoxTermsAndConditions) bindings[21]
            , (AppCompatTextView) bindings[22]
            , (Spinner) bindings[23]
            , (AppCompatTextView) bindings[24]
            );
        // Clearing the root's tag after mapBindings has read it leaves no binding marker on the
        // view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to root so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickHandler(this, 1);
        // The ids 1 to 3 given here are the cases onClick switches on; a new handler needs a
        // matching case there.
        mCallback2 = new callback.ClickHandler(this, 2);
        mCallback3 = new callback.ClickHandler(this, 3);
        // Sets the full-rebind bit, so the first executeBindings wires all listeners and reads all
        // four flows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask in executeBindings (0x31, 0x32, 0x34, 0x38,
                // 0x20) contains 0x20, so this one bit reruns every branch and any other pending
                // bits add nothing.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, since this layout has no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // viewModel is the only variable this binding knows; any other id returns false and stores
        // nothing.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the object is not a LoginViewModel.
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in the masks of all four flow branches, so a new view model re-reads and
            // re-registers all four flows. It is not the 0x20 bit, so listeners are not wired
            // again; they read mViewModel when they fire and so follow the new one anyway.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones given to updateStateFlowRegistration in executeBindings,
        // and each maps to bit 1 << id: for example id 2 (idText) becomes 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeFlow(0x1L, fieldId);
            case 1 :
                return onChangeFlow(0x2L, fieldId);
            case 2 :
                return onChangeFlow(0x4L, fieldId);
            case 3 :
                return onChangeFlow(0x8L, fieldId);
        }
        // An unknown id returns false, so no rebind is requested.
        return false;
    }
    /**
     * Only a whole-value change (BR._all) marks the bit; returning true makes the base class
     * request a rebind, and any other field id is ignored.
     */
    private boolean onChangeFlow(long flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        StateFlow<LoginViewModel.LoginUiState> viewModelState = null;
        LoginViewModel.LoginUiState viewModelStateValue = null;
        StateFlow<LoginViewModel.LoginErrorState> viewModelErrorState = null;
        LoginViewModel.LoginErrorState viewModelErrorStateValue = null;
        MutableStateFlow<String> viewModelIdText = null;
        String viewModelIdTextValue = null;
        MutableStateFlow<String> viewModelPasswordText = null;
        String viewModelPasswordTextValue = null;
        // These defaults stand when the view model or a flow value is null: every flagged view
        // follows false, the names are null and the errors are cleared.
        boolean showLibrariesSpinner = false;
        boolean showLibrariesButton = false;
        boolean showLoginOptionsSpinner = false;
        boolean showLoginOptionsButton = false;
        boolean showAuthenticationFields = false;
        boolean showLoginFields = false;
        boolean showLoginButton = false;
        boolean showTermsAndConditions = false;
        boolean hasCustomLoginField = false;
        String selectedLibraryName = null;
        String selectedLoginOptionsName = null;
        String idError = null;
        String passwordError = null;
        int librarySelected = 0;
        int loginOptionsSelected = 0;
        int authenticationFieldSelected = 0;
        int userTypeSelected = 0;

        // 0x31 = state (0x1) + view model (0x10) + full rebind (0x20).
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Registers under local field 0 even when the flow is null; a null drops the earlier
            // registration, so a replaced view model's flow stops driving this binding.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);
            if (viewModelState != null) {
                viewModelStateValue = viewModelState.getValue();
            }
            if (viewModelStateValue != null) {
                showLibrariesSpinner = viewModelStateValue.getShowLibrariesSpinner();
                showLibrariesButton = viewModelStateValue.getShowLibrariesButton();
                showLoginOptionsSpinner = viewModelStateValue.getShowLoginOptionsSpinner();
                showLoginOptionsButton = viewModelStateValue.getShowLoginOptionsButton();
                // the field choice shows only when there is more than one field to choose from
                showAuthenticationFields = viewModelStateValue.getLoginAuthenticationFields().size() > 1;
                showLoginFields = viewModelStateValue.getShowLoginFields();
                showLoginButton = viewModelStateValue.getShowLoginButton();
                showTermsAndConditions = viewModelStateValue.getShowTermsAndConditions();
                hasCustomLoginField = viewModelStateValue.getHasCustomLoginField();
                selectedLibraryName = viewModelStateValue.getSelectedLibraryName();
                selectedLoginOptionsName = viewModelStateValue.getSelectedLoginOptionsName();
            }
        }
        // 0x32 = error state (0x2) + view model + full rebind; the same registration rule applies,
        // under field 1.
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                // read viewModel.errorState
                viewModelErrorState = viewModel.getErrorState();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelErrorState);
            if (viewModelErrorState != null) {
                viewModelErrorStateValue = viewModelErrorState.getValue();
            }
            if (viewModelErrorStateValue != null) {
                // an empty id or password field shows its error on the field
                if (viewModelErrorStateValue.getIdError()) {
                    // The message comes from usernameInput's resources; when the flag is false
                    // idError stays null, which clears the field's error below.
                    idError = usernameInput.getResources().getString(R.string.ERROR_MANDATORY_FIELD_NOT_FILLED);
                }
                if (viewModelErrorStateValue.getPasswordError()) {
                    passwordError = passwordInput.getResources().getString(R.string.ERROR_MANDATORY_FIELD_NOT_FILLED);
                }
            }
        }
        // 0x34 = idText (0x4) + view model + full rebind; registered under field 2.
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                // read viewModel.idText
                viewModelIdText = viewModel.getIdText();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIdText);
            if (viewModelIdText != null) {
                viewModelIdTextValue = viewModelIdText.getValue();
            }
        }
        // 0x38 = passwordText (0x8) + view model + full rebind; registered under field 3.
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.passwordText
                viewModelPasswordText = viewModel.getPasswordText();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelPasswordText);
            if (viewModelPasswordText != null) {
                viewModelPasswordTextValue = viewModelPasswordText.getValue();
            }
        }
        // The positions are read only under mask 0x31, so they are refreshed whenever the state
        // flow emits; any position the view model holds then moves the spinner, and with no view
        // model all four go to 0.
        if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
            // the spinners' positions follow the view model's selections
            librarySelected = viewModel.getLibrarySelected();
            loginOptionsSelected = viewModel.getLoginOptionsSelected();
            authenticationFieldSelected = viewModel.getAuthenticationFieldSelected();
            userTypeSelected = viewModel.getUserTypeSelected();
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are wired only on the full-rebind bit; they read mViewModel when clicked,
            // so no rewiring is needed when the view model changes.
            this.linkText.setOnClickListener(mCallback1);
            this.infoText.setOnClickListener(mCallback2);
            this.loginButton.setOnClickListener(mCallback3);
            // Only the inverse listener is given; the library swaps out any watcher it installed
            // on this field before.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            // Each spinner gets a selection listener that only forwards its position to the view
            // model.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.languageSpinner, (AdapterViewBindingAdapter.OnItemSelected)null, (AdapterViewBindingAdapter.OnNothingSelected)null, languageSpinnerandroidSelectedItemPositionAttrChanged);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.domainSpinner, (AdapterViewBindingAdapter.OnItemSelected)null, (AdapterViewBindingAdapter.OnNothingSelected)null, domainSpinnerandroidSelectedItemPositionAttrChanged);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, (AdapterViewBindingAdapter.OnItemSelected)null, (AdapterViewBindingAdapter.OnNothingSelected)null, countrySpinnerandroidSelectedItemPositionAttrChanged);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.localeSpinner, (AdapterViewBindingAdapter.OnItemSelected)null, (AdapterViewBindingAdapter.OnNothingSelected)null, localeSpinnerandroidSelectedItemPositionAttrChanged);
        }
        // Five views (passwordHintText, usernameInput, errorText, passwordInputLayout,
        // passwordInput) all follow the single showLoginFields value.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveDataBindingsKt.setVisibleOrGone(this.languageSpinner, showLibrariesSpinner);
            LiveDataBindingsKt.setVisibleOrGone(this.linkText, showLibrariesButton);
            TextViewBindingAdapter.setText(this.linkText, selectedLibraryName);
            LiveDataBindingsKt.setVisibleOrGone(this.domainSpinner, showLoginOptionsSpinner);
            LiveDataBindingsKt.setVisibleOrGone(this.infoText, showLoginOptionsButton);
            TextViewBindingAdapter.setText(this.infoText, selectedLoginOptionsName);
            LiveDataBindingsKt.setVisibleOrGone(this.countrySpinner, showAuthenticationFields);
            LiveDataBindingsKt.setVisibleOrGone(this.passwordHintText, showLoginFields);
            LiveDataBindingsKt.setVisibleOrGone(this.usernameInput, showLoginFields);
            LiveDataBindingsKt.setVisibleOrGone(this.errorText, showLoginFields);
            LiveDataBindingsKt.setVisibleOrGone(this.passwordInputLayout, showLoginFields);
            LiveDataBindingsKt.setVisibleOrGone(this.passwordInput, showLoginFields);
            LiveDataBindingsKt.setVisibleOrGone(this.loginButton, showLoginButton);
            LiveDataBindingsKt.setVisibleOrGone(this.termsCheckBox, showTermsAndConditions);
            LiveDataBindingsKt.setVisibleOrGone(this.localeSpinner, hasCustomLoginField);
            // The library calls setSelection only when the position differs from the current one,
            // so an equal value does not fire the selection listener again.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.languageSpinner, librarySelected);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.domainSpinner, loginOptionsSelected);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.countrySpinner, authenticationFieldSelected);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.localeSpinner, userTypeSelected);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null error clears the error shown on the field.
            this.usernameInput.setError(idError);
            this.passwordInput.setError(passwordError);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs on the id flow's bit, including the echo of the user's own typing.
            TextViewBindingAdapter.setText(this.usernameInput, viewModelIdTextValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Same as the id field, for the password text.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordTextValue);
        }
    }

    /**
     * Called by the ClickHandler instances with their source id; taps with no view model set do
     * nothing, and an unknown id matches no case.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        LoginViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                // the library row opens the list of libraries
                viewModel.onLibrariesClick();
                break;
            }
            case 2: {
                // the login option row opens the list of login options
                viewModel.onLoginOptionsClick();
                break;
            }
            case 3: {
                // Source 3, the login button.
                viewModel.login();
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.errorState
        flag 2 (0x4L): viewModel.idText
        flag 3 (0x8L): viewModel.passwordText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
