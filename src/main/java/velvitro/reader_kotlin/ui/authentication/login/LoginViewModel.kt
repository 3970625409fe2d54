/*
 * Drives a library login screen in three steps. The library list is loaded at start. Choosing a
 * library stores it, fetches an authorization token and the library configuration, and derives
 * which controls to show. Choosing a login option either splits its fields into ID and password
 * labels or switches to an external ADFS page. The UI observes three StateFlows: screen state,
 * error state and navigation state. Navigation values are commands the UI must acknowledge with
 * onNavigationDone. login() checks the form and then sends the user to Google sign-in, the
 * external page, or the credential login use case. Spinner positions are one higher than list
 * indices, because position 0 is a "nothing chosen" entry.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import config.AppConfiguration
import config.LoginOption
import config.UserType
import network.NetworkUtils
import app.error.LoginErrors
import es.velvitro.eleo.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ht.CrashlyticsLogger
import velvitro.reader.logIn.model.models.ClientLibrary
import velvitro.reader.logIn.model.models.SSO
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import responses.TypeErrorLogin
import analytics.AnalyticsTracker
import usecases.BookUseCase
import usecases.ClientAuthorizationTokenUseCase
import usecases.ExternalLoginUrlUseCase
import usecases.ExternalLoginUseCase
import usecases.HasCustomLoginFieldUseCase
import usecases.LoanUseCase
import usecases.LoginInformationUseCase
import usecases.VelvitroLoginUseCase
import usecases.ReturnUseCase
import app.reader.storage.AppUtils

class LoginViewModel(
    private val getLoginInformationUseCase: LoginInformationUseCase,
    internal val getLibraryConfigurationUseCase: BookUseCase,
    internal val getExternalLoginUrlUseCase: ExternalLoginUrlUseCase,
    private val velvitroLoginUseCase: VelvitroLoginUseCase,
    private val externalLoginUseCase: ExternalLoginUseCase,
    private val storeConfigurationUserCase: LoanUseCase,
    private val storeLibraryUserCase: ReturnUseCase,
    internal val loginConfiguration: LoginConfiguration,
    internal val analytics: AnalyticsTracker,
    private val connectivityHelper: NetworkUtils,
    private val deviceId: String,
    private val getHasCustomLoginField: HasCustomLoginFieldUseCase,
    internal val getClientAuthorizationToken: ClientAuthorizationTokenUseCase
) : BaseViewModel() {

    /**
     * Set only by handleConfiguration, after a library's configuration arrives. onSignUpClick and
     * onSupportClick read it and throw if it is still uninitialized.
     */
    internal lateinit var _configuration: AppConfiguration
    /**
     * Set by selectLibrary and shared with the use cases. Its sso field can be replaced in place
     * for EXTERNAL_URL login options; restoreSso puts the original back.
     */
    internal lateinit var _selectedLibrary: ClientLibrary
    /**
     * Library id of the chosen login option. It is null when no option is chosen or the option's
     * libraryId is empty, and a null value blocks login() through loginOptionsError.
     */
    private var _loginOptionsLibrary: String? = null
    /**
     * Value (not position) of the chosen user type. login() requires it when the configuration has
     * a custom login field.
     */
    private var _selectedUserType: Int? = null
    /**
     * True while the hidden guest form is open. login() then skips Google sign-in and the external
     * URL, and tracks the guest analytics event instead.
     */
    private var hiddenLoginActive = false
    /**
     * Holds the library's sso from before the first EXTERNAL_URL override, so that restoreSso can
     * undo it. ssoOverridden keeps a second override from replacing the saved value.
     */
    private var originalSso: SSO? = null
    private var ssoOverridden = false

    internal val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state.asStateFlow()

    internal val _errorState = MutableStateFlow(LoginErrorState())
    val errorState: StateFlow<LoginErrorState> = _errorState.asStateFlow()

    internal val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState.asStateFlow()

    /**
     * Text typed in the ID field. login() trims it before sending it; the password is sent
     * untrimmed.
     */
    val idText = MutableStateFlow<String?>(null)
    val passwordText = MutableStateFlow<String?>(null)
    /**
     * Spinner positions. -1 means nothing was set yet, 0 is the placeholder entry, and n means
     * list index n-1.
     */
    val selectedLibrary = MutableStateFlow(-1)
    val selectedLoginOption = MutableStateFlow(-1)
    val selectedAuthenticationField = MutableStateFlow(-1)
    val selectedUserType = MutableStateFlow(-1)
    /**
     * When non-empty and no guest form is active, login() navigates here instead of calling the
     * credential use case. It is filled by the ADFS option logic or after selectLibrary.
     */
    internal var _externalLoginUrl = ""
    /**
     * Insertion-ordered map from user-type label to value; the order matches the spinner entries
     * after the placeholder.
     */
    private var userTypeOptions = linkedMapOf<String, Int>()

    init {
        // With no connection, the NO_INTERNET_CONNECTION event is raised; closing its dialog
        // navigates to CLOSE_APP in onErrorDialogClosed.
        if (!connectivityHelper.isConnected()) {
            _errorState.update { LoginErrorState(errorEvent = LoginErrorType.NO_INTERNET_CONNECTION) }
        }

        _state.update {
            // The accessibility button appears only when an accessibility URL is configured.
            it.copy(
                showAccessibilityButton = loginConfiguration.getAccessibilityInfoUrl().isNotEmpty(),
                showTermsAndConditions = !loginConfiguration.isHiddenTermsAndConditions()
            )
        }

        // Both flows are collected one after the other in this coroutine, so the custom-field
        // check starts only after the library flow completes. Errors in the library flow are
        // reported; errors in the custom-field check are silently dropped.
        viewModelScope.launch {
            getLoginInformationUseCase.execute()
                .catch { handleLoginError(it) }
                .collect { libraries -> _state.update { handleLibraries(it, libraries) } }

            getHasCustomLoginField.execute()
                .catch { }
                .collect { hasCustomLoginField ->
                    _state.update { it.copy(hasCustomLoginField = hasCustomLoginField) }
                }
        }

    }

    private fun calculateExternalUrlForADFS(endpoint: String): String {
        return endpoint.substring(
            endpoint.indexOf("=") + 1,
            endpoint.indexOf("callback")
        ) + "callback=" + AppUtils.base64Encode(loginConfiguration.getExternalLoginCallback())
    }

    /**
     * Resolves the string through a context built from the resources' current configuration, and
     * falls back to the base context if that context is null.
     */
    private fun getLocaleString(idString: Int): String {
        val configuration = this.context.getResources().getConfiguration()
        val context = this.context.createConfigurationContext(configuration)
        return context?.getString(idString) ?: this.context.getString(idString)
    }

    private fun getSignInIntent(): Intent {
        // Asks for email, an ID token and a server auth code with the same OAuth client id.
        // handleSignInGoogle later forwards the server auth code as a code query parameter.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(context.getString(R.string.oauth_client_id))
            .requestServerAuthCode(context.getString(R.string.oauth_client_id))
            .build()

        return GoogleSignIn.getClient(context, signInOptions).signInIntent
    }

    /**
     * Called for each configuration emitted after selectLibrary. It persists the configuration,
     * stores it, and rebuilds the visible controls from it and from whether the library uses SSO.
     */
    internal fun handleConfiguration(config: AppConfiguration, library: ClientLibrary) {
        storeConfigurationUserCase.execute(config).launchIn(viewModelScope)
        _configuration = config

        _state.update { currentState ->
            var newState = currentState.copy(
                loading = false,
                loginOptions = if (loginConfiguration.isFirstLoginOptionOnly()) {
                    // When only the first option is allowed, the list is cut to one entry; this
                    // throws if the configuration has no login options.
                    config.loginOptions.subList(0, 1)
                } else {
                    config.loginOptions
                },
                showLoginFields = library.sso == null,
                showLoginButton = true,
                showSupport = config.showSupport,
                showLoginOptionsButton = config.loginOptions.size > 9 && !loginConfiguration.isFirstLoginOptionOnly(),
                showLoginOptionsSpinner = (2..9).contains(config.loginOptions.size) && !loginConfiguration.isFirstLoginOptionOnly(),
                showForgotPassword = config.showForgotPassword,
                showSignUp = config.showSignUp,
                signUpMessage = config.signUpInfo?.message ?: "",
                showGuestButton = (config.hasGuestAccess && library.sso != null) || loginConfiguration.isTestApp(),
                isSchool = config.userType?.code == UserType.SCHOOL.code,
                showTermsAndConditions = !loginConfiguration.isHiddenTermsAndConditions()
            )

            // With a single or forced-first option there is nothing for the user to choose, so it
            // is applied at once. That also sets _loginOptionsLibrary and may set up the external
            // URL.
            if (config.loginOptions.size == 1 || loginConfiguration.isFirstLoginOptionOnly()) {
                newState = selectLoginOptions(
                    newState,
                    config.loginOptions[0]
                )
            }

            newState
        }

        // A malfunction intro page takes the user to the MALFUNCTION screen, carrying the page as
        // extra.
        config.appIntroPage?.let { appIntro ->
            if (appIntro.isMalfunction) {
                _navigationState.value =
                    NavigationState(navigation = LoginAction.MALFUNCTION, extra = config.appIntroPage)
            }
        }

    }

    /**
     * Folds a loaded library list into the state. For example, 5 libraries turn showLoginFields
     * off, show the spinner and hide the button; 12 libraries show the button instead.
     */
    internal fun handleLibraries(
        uiState: LoginUiState,
        it: List<ClientLibrary>
    ): LoginUiState = uiState.copy(
        loading = false,
        libraries = it,
        // show login fields only if libraries size not more than one
        showLoginFields = uiState.showLoginFields && it.size <= 1,
        // use spinner for libraries less than 10
        showLibrariesSpinner = (2..9).contains(it.size),
        showLibrariesButton = it.size > 9
    )

    /**
     * Turns any failure into a dialog message and, for HTTP 409, into the TOO_MANY_DEVICES event.
     * It also stops the loading indicator.
     */
    internal fun handleLoginError(error: Throwable) {
        _state.update { it.copy(loading = false) }

        var url = ""
        var loginError: String = error.message ?: ""
        var errorEvent = LoginErrorType.NONE

        try {
            // The message may be a JSON body of type TypeErrorLogin. A null or non-JSON message
            // makes this or the next access throw, which keeps the raw message.
            val errorResponse = Gson().fromJson(error.message, TypeErrorLogin::class.java)
            loginError = errorResponse.error
            try {
                url = errorResponse.errorInfo.url
            } catch (e: java.lang.Exception) {
                // the error body carries no url
            }
        } catch (e: java.lang.Exception) {
            // not a JSON error body, the raw message is kept
        }

        // An empty error text here means the message was null or the JSON error field was empty.
        // For a ResponseException with code 409, the text stays empty and onErrorDialogClosed
        // later navigates to DEACTIVATE_DEVICE.
        if (loginError.isEmpty() && error is ResponseException) {
            if (error.otkErrorResponse.code == 409) {
                errorEvent = LoginErrorType.TOO_MANY_DEVICES
            } else {
                loginError = error.otkErrorResponse.toString()
            }
        } else {
            // In this branch the text shown comes from LoginErrors, mapped from the original
            // message rather than from the parsed field.
            loginError = LoginErrors.loginErrorMessage(error.message)
        }

        _errorState.update {
            it.copy(
                loginError = LoginError(error = loginError, url = url),
                errorEvent = errorEvent
            )
        }
    }

    /**
     * Undoes the in-place sso override made for an EXTERNAL_URL option. It must run before
     * _selectedLibrary is reassigned, so the override is undone on the library that received it.
     */
    private fun restoreSso() {
        if (ssoOverridden) {
            _selectedLibrary.sso = originalSso
            ssoOverridden = false
        }
    }

    /**
     * Field names treated as the secret part of a login option; all other names become choices for
     * the ID field.
     */
    private fun isPassField(fieldName: String): Boolean {
        return fieldName == "PIN" || fieldName.equals("AZTECA_SIGNATURE") || fieldName == "PASSWORD" || fieldName == "AZTECA" || fieldName == "LAST"
    }

    /**
     * Applies a login option to the given state and returns the new state. It also updates
     * _loginOptionsLibrary, _externalLoginUrl, the library's sso and selectedAuthenticationField.
     * fromUserSelection forces the fields visible even when SSO had hidden them.
     */
    private fun selectLoginOptions(
        uiState: LoginUiState,
        loginOption: LoginOption,
        fromUserSelection: Boolean = false
    ): LoginUiState {

        // Clears the field errors but keeps any pending error event, such as TOO_MANY_DEVICES.
        _errorState.update { LoginErrorState(errorEvent = it.errorEvent) }

        val authenticationFields: MutableList<String> = mutableListOf()
        val libraryId = loginOption.libraryId

        _loginOptionsLibrary =  libraryId.ifEmpty { null }

        // a single EXTERNAL_URL field means the login goes through an external (ADFS) page
        if (loginOption.authenticationFields != null &&
            loginOption.authenticationFields.size == 1 &&
            loginOption.authenticationFields[0].startsWith("EXTERNAL_URL=")) {

            // Mutates the shared ClientLibrary; its original sso is put back when another login
            // option or library is chosen.
            if (!ssoOverridden) {
                originalSso = _selectedLibrary.sso
                ssoOverridden = true
            }
            _selectedLibrary.sso = SSO().apply { type = "SIR" }
            // The ADFS URL becomes the target of login(), and the ID and password fields are
            // hidden because the external page collects the credentials.
            _externalLoginUrl = calculateExternalUrlForADFS(loginOption.authenticationFields[0])

            return uiState.copy(
                selectedLoginOptionsName = loginOption.name,
                showLoginFields = false
            )
        }

        // A normal option drops any earlier external URL and sso override, so switching away from
        // an ADFS option goes back to credential login.
        _externalLoginUrl = ""
        restoreSso()

        var passwordLabel = ""
        loginOption.authenticationFields?.let {
            // For example, ["DNI","PIN"] gives ID choices ["DNI"] and password label "PIN". If
            // several secret fields exist, the last one sets the label.
            for (field in it) {
                if (isPassField(field)) {
                    passwordLabel = field
                } else authenticationFields.add(field)
            }
        }

        // A single ID choice is selected automatically (position 0) while fields are shown;
        // otherwise the user must pick one.
        selectedAuthenticationField.value = if (authenticationFields.size == 1 && uiState.showLoginFields) 0 else -1

        return uiState.copy(
            selectedLoginOptionsName = loginOption.name,
            loginAuthenticationFields = authenticationFields,
            idLabel = if (authenticationFields.size == 1) authenticationFields[0] else "",
            passwordLabel = passwordLabel,
            showLoginFields = fromUserSelection || uiState.showLoginFields,
        )
    }

    /**
     * Completes a login that returned through a redirect URI, used by the external page and Google
     * sign-in. It publishes the form's error flags, but unlike login() it does not stop when one
     * of them is set.
     */
    fun externalLogin(uri: Uri) {
        _errorState.value = LoginErrorState(
            loginOptionsError = _loginOptionsLibrary == null,
            authenticationMethodError = _state.value.loginAuthenticationFields.size > 1 && selectedAuthenticationField.value == -1,
            termsError = !_state.value.termsChecked && !loginConfiguration.isHiddenTermsAndConditions()
        )

        _state.update { it.copy(loading = true) }

        // With no library chosen there is nothing to log in to. The null-message Throwable goes
        // through the normal error path, which also clears loading.
        if (!::_selectedLibrary.isInitialized) {
            handleLoginError(Throwable())
            return
        }

        viewModelScope.launch {
            // Sends the full redirect URI, the library, the device model, the device id, and a
            // name made of manufacturer and model.
            externalLoginUseCase.execute(
                uri.toString(),
                _selectedLibrary,
                Build.MODEL,
                deviceId,
                "${Build.MANUFACTURER} ${Build.MODEL}"
            )
                .catch { handleLoginError(it) }
                .collect {
                    _state.update { state -> state.copy(loading = false) }
                    // A collector built on this view model receives each login result.
                    OtkCollector(this@LoginViewModel).emit(it)
                }
        }
    }

    fun handleSignInGoogle(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the catch below
            // then shows the generic error.
            val account = completedTask.getResult(ApiException::class.java)
            val oauthUri =
                Uri.parse(context.getString(R.string.oauth_redirect_uri) + "?code=" + account.serverAuthCode)
            externalLogin(oauthUri)
        } catch (e: ApiException) {
            _errorState.update {
                it.copy(
                    loginError = LoginError(
                        error = context.getString(R.string.LOGIN_ERROR_GENERIC)
                    )
                )
            }
            CrashlyticsLogger.recordError(e)
        }
    }

    /**
     * Checks the form, then picks one of three routes: Google sign-in, the external login page, or
     * the credential use case. It returns early after setting a navigation command for the first
     * two.
     */
    fun login() {
        analytics.track(if (hiddenLoginActive) "EVENT_GUEST_ACCESS" else "ACCOUNT_BUTTON_ACTIVATE")

        val loginOptionsError = _loginOptionsLibrary == null
        // Unlike externalLogin, this flags the error when the selected position is 0.
        val authenticationMethodError = _state.value.loginAuthenticationFields.size > 1 && selectedAuthenticationField.value == 0
        val userTypeError = _state.value.hasCustomLoginField && _selectedUserType == null
        val termsError = !_state.value.termsChecked && !loginConfiguration.isHiddenTermsAndConditions()
        // The ID and password are required only when their labels are set and the fields are
        // visible. SSO and ADFS options hide the fields, so empty inputs pass there.
        val idError = _state.value.idLabel.isNotEmpty() && idText.value.isNullOrEmpty() && _state.value.showLoginFields
        val passwordError = _state.value.passwordLabel.isNotEmpty() && passwordText.value.isNullOrEmpty() && _state.value.showLoginFields

        _errorState.value = LoginErrorState(
            loginOptionsError = loginOptionsError,
            authenticationMethodError = authenticationMethodError,
            userTypeError = userTypeError,
            termsError = termsError,
            idError = idError,
            passwordError = passwordError
        )

        // Read back from the flow just written, so the checks below see the flags computed above.
        val fields = errorState.value

        if (fields.loginError.error.isEmpty() &&
            !fields.idError &&
            !fields.passwordError &&
            !fields.termsError &&
            !fields.loginOptionsError &&
            !fields.authenticationMethodError &&
            !fields.userTypeError
        ) {
            // Google sign-in takes priority over both the external URL and the Velvitro credentials
            // whenever the resource flag is on, except in the hidden guest form.
            if (context.getResources().getBoolean(R.bool.hasOauthLoginWithGoogle) && !hiddenLoginActive) {

                // Carries the sign-in Intent as extra for the UI to launch; its result comes back
                // through handleSignInGoogle.
                _navigationState.value = NavigationState(
                    navigation = LoginAction.LOGIN_WITH_GOOGLE,
                    extra = getSignInIntent()
                )
                return
            }
            // In the guest form the external page is skipped and the typed email and password go
            // to the Velvitro login instead.
            if (_externalLoginUrl.isNotEmpty() && !_state.value.guestFormActive && !hiddenLoginActive) {
                _navigationState.value =
                    NavigationState(navigation = LoginAction.EXTERNAL_LOGIN, data = _externalLoginUrl)

                return
            }

            _state.update { it.copy(loading = true) }

            viewModelScope.launch {
                // Sends the trimmed ID, the password, the option's library id, the library, the
                // device data, and the user type, which may be null.
                velvitroLoginUseCase.execute(
                    idText.value?.trim().orEmpty(),
                    passwordText.value.orEmpty(),
                    _loginOptionsLibrary,
                    _selectedLibrary,
                    Build.MODEL,
                    deviceId,
                    "${Build.MANUFACTURER} ${Build.MODEL}",
                    _selectedUserType
                )
                    .catch { handleLoginError(it) }
                    .collect {
                        _state.update { state -> state.copy(loading = false) }
                        // Each result goes to a login-specific collector built on this view model,
                        // after loading is cleared.
                        LoginOtkCollector(this@LoginViewModel).emit(it)
                    }
            }
        }
    }

    fun onAboutClick() {
        analytics.track("ACCOUNT_BUTTON_ABOUT")
        _navigationState.value = NavigationState(navigation = LoginAction.ABOUT)
    }

    fun onAccessibilityClick() {
        analytics.track("EVENT_ACCESIBILITY_SECTION")

        _navigationState.value = NavigationState(
            navigation = LoginAction.ACCESSIBILITY,
            data = loginConfiguration.getAccessibilityInfoUrl()
        )
    }

    /**
     * Turns the pending error event into a navigation command, then clears the message and the
     * event so the dialog does not show again.
     */
    fun onErrorDialogClosed() {
        when (errorState.value.errorEvent) {
            LoginErrorType.TOO_MANY_DEVICES -> _navigationState.value = NavigationState(navigation = LoginAction.DEACTIVATE_DEVICE)
            LoginErrorType.NO_INTERNET_CONNECTION -> _navigationState.value = NavigationState(navigation = LoginAction.CLOSE_APP)
            else -> { }
        }

        _errorState.update {
            it.copy(
                loginError = LoginError(),
                errorEvent = LoginErrorType.NONE
            )
        }
    }

    fun onForgotPasswordClick() {
        analytics.track("EVENT_SCREEN_FORGOTPASSWORD")
        _navigationState.value = NavigationState(navigation = LoginAction.FORGOT_PASSWORD)
    }

    fun onGuestAccessClicked() {
        _navigationState.value = NavigationState(navigation = LoginAction.GUEST_LOGIN)
        // Clears every error, including pending events, before the guest screen opens.
        _errorState.update { LoginErrorState() }
    }

    /**
     * Switches the form labels to email and password. The flag also drives guestFormActive, so
     * only the hidden variant marks the form as a guest form.
     */
    fun onGuestLogin(hiddenLoginActive: Boolean) {
        this.hiddenLoginActive = hiddenLoginActive

        _state.update {
            it.copy(
                idLabel = getLocaleString(R.string.LOGIN_EMAIL),
                passwordLabel = getLocaleString(R.string.SIGNUP_PASS),
                guestFormActive = hiddenLoginActive
            )
        }
    }

    /**
     * Clears both guest flags, so login() again uses Google or the external URL when they apply.
     */
    fun onGuestLoginClosed() {
        _state.update { it.copy(guestFormActive = false) }
        hiddenLoginActive = false
        _errorState.update { LoginErrorState() }
    }

    fun onLibrariesClick() {
        _navigationState.value = NavigationState(navigation = LoginAction.LIBRARIES)
    }

    fun onLoginOptionsClick() {
        _navigationState.value = NavigationState(navigation = LoginAction.LOGIN_OPTIONS)
    }

    /**
     * Resets navigation so the last command is not run again when the state is collected anew.
     */
    fun onNavigationDone() {
        _navigationState.value = NavigationState(navigation = LoginAction.NONE)
    }

    /**
     * Needs _configuration, so a library must have been loaded first. A sign-up message is shown
     * as a dialog; an empty sign-up URL opens the in-app sign-up with the library URL; otherwise
     * the external sign-up page opens.
     */
    fun onSignUpClick() {
        if (_configuration.signUpInfo != null) {
            _errorState.update { it.copy(loginError = LoginError(_configuration.signUpInfo!!.message)) }
        } else if (_configuration.signUpUrl.isEmpty()) {
            analytics.track("EVENT_SCREEN_SIGNUP")
            _navigationState.value = NavigationState(
                navigation = LoginAction.SIGN_UP,
                data = _selectedLibrary.url,
                extra = _configuration
            )
        } else if (_configuration.signUpUrl.isNotEmpty()) {
            analytics.track("ACCOUNT_BUTTON_REGISTER")
            if (loginConfiguration.getCustomClientId().isNotEmpty()) {
                // Replaces the client_id value up to the next '&'. For example,
                // "reg?client_id=abc&x=1" with custom id "zz" becomes "reg?client_id=zz&x=1". The
                // change is written back to the configuration, and repeat clicks apply the same
                // replacement.
                _configuration.signUpUrl =
                    _configuration.signUpUrl.replace(Regex("client_id=[^&]+")) {
                        "client_id=" + loginConfiguration.getCustomClientId()
                    }
            }
            if (loginConfiguration.isCustomRedirectRegister()) {
                // Points redirect_uri at the app's external login callback, in the same way as
                // client_id above.
                _configuration.signUpUrl = _configuration.signUpUrl.replace(Regex("redirect_uri=[^&]+")) {
                    "redirect_uri=" + loginConfiguration.getExternalLoginCallback()
                }
            }
            _navigationState.value = NavigationState(
                navigation = LoginAction.EXTERNAL_SIGNUP,
                data = _configuration.signUpUrl
            )
        }
    }

    fun onSupportClick() {
        analytics.track("EVENT_ACCESS_SUPPORT_FROM_LOGIN")
        // When support is disabled, the NO_SUPPORT event is raised instead of navigating.
        if (_configuration.showSupport) {
            _navigationState.value =
                NavigationState(navigation = LoginAction.SUPPORT, data = _selectedLibrary.name)
        } else {
            _errorState.update { it.copy(errorEvent = LoginErrorType.NO_SUPPORT) }
        }
    }

    fun onTermsCheckBoxChanged(termsChecked: Boolean) {
        // Replaces the whole error state, which also drops any pending error event.
        _errorState.value = LoginErrorState()
        _state.update { it.copy(termsChecked = termsChecked) }
    }

    fun selectAuthenticationField(index: Int) {
        _errorState.update { LoginErrorState(errorEvent = it.errorEvent) }
        // The index is into loginAuthenticationFields; setAuthenticationFieldSelected has already
        // taken away the placeholder offset.
        _state.update { it.copy(idLabel = it.loginAuthenticationFields[index]) }
    }

    /**
     * Takes a list index, not a spinner position. It resets all option-level state, then loads the
     * library's configuration and, for SSO libraries, its external login URL.
     */
    fun selectLibrary(index: Int) {
        _errorState.value = LoginErrorState()

        _loginOptionsLibrary = null

        // Must come before the reassignment below, so that the previous library gets its own sso
        // back.
        restoreSso()
        _selectedLibrary = _state.value.libraries[index]

        selectedLoginOption.value = -1
        selectedAuthenticationField.value = -1
        unselectLoginOptions()

        _state.update {
            it.copy(
                loading = true,
                selectedLibraryName = it.libraries[index].name,
                loginOptions = emptyList(),
                loginAuthenticationFields = emptyList(),
                idLabel = "",
                passwordLabel = "",
                showLoginFields = false,
                showLoginButton = true,
                showLoginOptionsButton = false,
                showLoginOptionsSpinner = false,
                showSignUp = false,
                showGuestButton = false
            )
        }

        viewModelScope.launch {
            // The steps run in order for each emission: persist the library, wait for the
            // authorization token, then collect the configuration into handleConfiguration. A
            // failure in any step goes to handleLoginError.
            storeLibraryUserCase.execute(_selectedLibrary)
                .onEach { getClientAuthorizationToken.execute().collect { } }
                .onEach {
                    getLibraryConfigurationUseCase.execute(_selectedLibrary).collect { configuration ->
                        handleConfiguration(configuration, _selectedLibrary)
                    }
                }
                .catch { handleLoginError(it) }
                .collect { _state.update { state -> state.copy(loading = false) } }

            // Runs only after the configuration chain completes, so the value written here
            // replaces any URL set by an option auto-selected in handleConfiguration.
            if (_selectedLibrary.sso != null) {
                val customCallback = loginConfiguration.getExternalLoginCallback()
                // A custom callback takes priority; the default redirect URI is used only when it
                // is empty.
                val callback = customCallback.ifEmpty { loginConfiguration.getExternalLoginRedirectUri() }

                getExternalLoginUrlUseCase.execute(_selectedLibrary, callback)
                    .catch { handleLoginError(it) }
                    .collect { url -> _externalLoginUrl = url }

            } else {
                _externalLoginUrl = ""
            }

        }
    }

    /**
     * Takes a list index into loginOptions; setLoginOptionsSelected removes the placeholder offset
     * before calling it.
     */
    fun selectLoginOption(index: Int) {
        _errorState.value = LoginErrorState()

        selectedAuthenticationField.value = -1

        _state.update {
            selectLoginOptions(it, it.loginOptions[index], true)
        }
    }

    fun getAuthenticationFieldSelected(): Int = selectedAuthenticationField.value

    /**
     * Ignores a repeated position. Position 0 clears the ID label; position n selects ID choice
     * n-1.
     */
    fun setAuthenticationFieldSelected(index: Int) {
        if (index == selectedAuthenticationField.value) return
        selectedAuthenticationField.value = index
        if (index == 0) unselectAuthenticationField()
        else selectAuthenticationField(index - 1)
    }

    fun getLibrarySelected(): Int = selectedLibrary.value

    /**
     * Ignores a repeated position. Position 0 clears the library selection; position 3, for
     * example, selects libraries[2].
     */
    fun setLibrarySelected(index: Int) {
        if (index == selectedLibrary.value) return
        selectedLibrary.value = index
        if (index == 0) unselectLibrary()
        else selectLibrary(index - 1)
    }

    fun getLoginOptionsSelected(): Int = selectedLoginOption.value

    fun setLoginOptionsSelected(index: Int) {
        if (index == selectedLoginOption.value) return
        selectedLoginOption.value = index
        if (index == 0) unselectLoginOptions()
        else selectLoginOption(index - 1)
    }

    /**
     * Uses the map's keys in order as spinner entries after the placeholder; the values are what
     * login() sends.
     */
    fun setUserTypeEntries(customLoginFields: LinkedHashMap<String, Int>) {
        userTypeOptions = customLoginFields
        _state.update { it.copy(userTypeEntries = userTypeOptions.keys.toList()) }
    }

    fun getUserTypeSelected(): Int = selectedUserType.value

    /**
     * Position 0 is ignored, so a chosen type cannot be cleared from here. For example, with
     * {"A"→1,"B"→2}, position 2 maps to key "B" and stores value 2.
     */
    fun setUserTypeSelected(index: Int) {
        if (index == 0) return
        val selectedUserType = userTypeOptions[userTypeOptions.keys.toList()[index-1]]
        if (selectedUserType == _selectedUserType) return
        selectedUserType.let { this.selectedUserType.value = index }
        _selectedUserType = selectedUserType
    }

    fun unselectAuthenticationField() {
        _errorState.update { LoginErrorState(errorEvent = it.errorEvent) }
        _state.update { it.copy(idLabel = "") }
    }

    /**
     * Hides all library-level controls but leaves _selectedLibrary and _configuration as they
     * were.
     */
    fun unselectLibrary() {
        _errorState.update { LoginErrorState(errorEvent = it.errorEvent) }

        _loginOptionsLibrary = null

        _state.update {
            it.copy(
                loading = false,
                selectedLibraryName = "",
                loginOptions = emptyList(),
                loginAuthenticationFields = emptyList(),
                idLabel = "",
                passwordLabel = "",
                showLoginFields = false,
                showLoginButton = false,
                showSupport = false,
                showLoginOptionsButton = false,
                showLoginOptionsSpinner = false,
                showForgotPassword = false,
                showSignUp = false,
                showGuestButton = false
            )
        }
    }

    /**
     * Clears the option and its labels; a missing option then blocks login() through
     * loginOptionsError.
     */
    fun unselectLoginOptions() {
        _errorState.value = LoginErrorState()

        _loginOptionsLibrary = null

        _state.update {
            it.copy(
                selectedLoginOptionsName = "",
                loginAuthenticationFields = emptyList(),
                idLabel = "",
                passwordLabel = "",
            )
        }
    }

    /**
     * Screen state shown by the UI. loading starts as true until the library list arrives.
     */
    data class LoginUiState(
        val loading: Boolean = true,
        val libraries: List<ClientLibrary> = emptyList(),
        val selectedLibraryName: String = "",
        val selectedLoginOptionsName: String = "",
        val loginOptions: List<LoginOption> = emptyList(),
        val loginAuthenticationFields: List<String> = emptyList(),
        val idLabel: String = "",
        val passwordLabel: String = "",
        val showLoginFields: Boolean = false,
        val showLoginButton: Boolean = false,
        val showSupport: Boolean = false,
        val showLibrariesSpinner: Boolean = false,
        val showLibrariesButton: Boolean = false,
        val showLoginOptionsButton: Boolean = false,
        val showLoginOptionsSpinner: Boolean = false,
        val showForgotPassword: Boolean = false,
        val showSignUp: Boolean = false,
        val termsChecked: Boolean = false,
        val signUpMessage: String = "",
        val signUpUrl: String = "",
        val showGuestButton: Boolean = false,
        val showAccessibilityButton: Boolean = false,
        val guestFormActive: Boolean = false,
        val isSchool: Boolean = false,
        val hasCustomLoginField: Boolean = false,
        val userTypeEntries: List<String> = emptyList(),
        val showTermsAndConditions: Boolean = true,
        val shouldShowThreadProgress: Boolean = false,
        val isServerProblem: Boolean = false,
    )

    /**
     * One navigation command: data carries a URL or name, and extra carries an object such as an
     * Intent or a configuration.
     */
    data class NavigationState(
        val navigation: LoginAction = LoginAction.NONE,
        val data: String = "",
        val extra: Any? = null
    )

    /**
     * Field-level validation flags plus a dialog message and an event. Most handlers rebuild it
     * and keep only errorEvent.
     */
    data class LoginErrorState(
        val loginError: LoginError = LoginError(),
        val loginOptionsError: Boolean = false,
        val authenticationMethodError: Boolean = false,
        val userTypeError: Boolean = false,
        val termsError: Boolean = false,
        val idError: Boolean = false,
        val passwordError: Boolean = false,
        val errorEvent: LoginErrorType = LoginErrorType.NONE
    )

    /**
     * Dialog text and an optional link taken from the error body; an empty error means no dialog.
     */
    data class LoginError(val error: String = "", val url: String = "")
}
