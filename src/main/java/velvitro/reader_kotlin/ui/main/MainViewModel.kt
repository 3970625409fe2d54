/*
 * Holds the main screen's UI state and decides which introductory screen, deep-link destination or
 * login redirect the screen should act on. Results from the use-case flows are merged into _state.
 * The UI reads state and navigationState, then calls the completion methods to clear the flags it
 * has consumed. The private "already shown" flags last for the ViewModel's lifetime, so each
 * introductory screen is offered once; only the introduction flag is reset, in goingToForeground.
 * A forced refresh in checkEssentialData blocks checkIntroductoryScreens until the refresh
 * completes, and completion then triggers that check itself.
 */
package velvitro.reader_kotlin.ui.main

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfiguration
import os.IsPossibleAutoLogin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import novelties.Novelties
import usecases.bookshelf.GetAllRecordsUseCase
import timber.log.Timber
import usecases.DeactivateExternalUserUseCase
import usecases.GetActivationStatusUseCase
import app.usecases.main.GetEssentialDataUseCase
import app.usecases.main.GetIntroductionFlagUseCase
import app.usecases.main.GetOnboardingFlagUseCase
import usecases.IDataSet
import usecases.SendPendingBookmarksUseCase
import usecases.SendPendingStatisticsUseCase
import usecases.StoreIntroductionUseCase
import app.model.user.Patron
import userdata.ClearAllDataUser
import app.reader.storage.AppUtils
import whatsnew.ShouldShowWhatsNewUseCase
import java.net.URL
import java.util.regex.Pattern

class MainViewModel(
    private val sendPendingStatisticsUseCase: SendPendingStatisticsUseCase,
    private val sendPendingBookmarksUseCase: SendPendingBookmarksUseCase,
    private val getEssentialDataUseCase: GetEssentialDataUseCase,
    private val getOnboardingFlagUseCase: GetOnboardingFlagUseCase,
    private val getIntroductionFlagUseCase: GetIntroductionFlagUseCase,
    private val getActivationStatusUseCase: GetActivationStatusUseCase,
    private val shouldShowWhatsNew: ShouldShowWhatsNewUseCase,
    private val getDeepLinkingInfoUseCase: IDataSet,
    private val deactivateExternalUserUseCase: DeactivateExternalUserUseCase,
    private val getLocalLoansRecords: GetAllRecordsUseCase,
    private val novelties: Novelties,
    private val clearAllDataUser: ClearAllDataUser,
    private val storeIntroductionUseCase: StoreIntroductionUseCase,
    private val isPossibleAutoLogin: IsPossibleAutoLogin
) : ViewModel() {
    /**
     * Single source of UI state; every change goes through update or a full assignment, so
     * observers always receive a complete MainUiState.
     */
    private val _state = MutableStateFlow(MainUiState())
    val state: StateFlow<MainUiState> = _state.asStateFlow()
    /**
     * Kept separate from _state; it is set to Idle again in onNavigationDone once the UI has acted
     * on it.
     */
    private val _navigationState = MutableStateFlow<NavigationState>(NavigationState.Idle)
    val navigationState: StateFlow<MainViewModel.NavigationState> = _navigationState.asStateFlow()

    /**
     * True while the forced refresh runs, so checkIntroductoryScreens does not start a second
     * evaluation that would overlap the one onCompletion triggers.
     */
    private var checkingEssentialData: Boolean = false
    /**
     * These latches only go from false to true, except introductionAlreadyShown, which
     * goingToForeground clears, and malfunctionAlreadyShown, which the login flow can also set.
     */
    private var introductionAlreadyShown: Boolean = false
    private var malfunctionAlreadyShown: Boolean = false
    private var newsAlreadyShown: Boolean = false
    private var onboardingAlreadyShown: Boolean = false
    private var passwordAlreadyChanged: Boolean = false

    /**
     * Assigned on each emission of the forced refresh; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var patron: Patron

    init {
        // Runs for the whole ViewModel lifetime, and each link the flow emits is routed through
        // openDeepLink.
        viewModelScope.launch {
            getDeepLinkingInfoUseCase.invoke()
                .collect { openDeepLink(it) }
        }
    }

    private suspend fun checkEssentialData() {
        // The catch swallows errors, so the flow then completes normally and onCompletion still
        // runs the introductory check after a success or a failure.
        getEssentialDataUseCase.getEssentialData(forceUpdate = true)
            .onStart {
                checkingEssentialData = true
            }
            .catch {}
            .onCompletion {
                checkingEssentialData = false
                checkIntroductoryScreens()
            }.collect { (configuration, patron1) ->
                patron = patron1
                // Only the first activation value is used; if that flow is empty, this emission
                // leaves the state untouched, configuration included.
                getActivationStatusUseCase(patron)
                    .firstOrNull()
                    ?.let { isActivated ->
                        _state.update {
                            it.copy(
                                configuration = configuration,
                                activeDevice = isActivated,
                                userPhoto = patron.avatarUrl ?: ""
                            )
                        }
                    }
            }
    }

    /**
     * Returns the launched Job. It returns early during a forced refresh because that refresh's
     * onCompletion calls it again.
     */
    private fun checkIntroductoryScreens() = viewModelScope.launch {
        if (checkingEssentialData) return@launch

        // Non-forced read; every emission recomputes all three inputs and the resulting flags.
        getEssentialDataUseCase.getEssentialData()
            .catch {}
            .collect { (configuration, currentPatron) ->
                val showOnboarding =
                    getOnboardingFlagUseCase.getOnboardingFlag(currentPatron, configuration)
                        .first()

                val introductionFlags =
                    getIntroductionFlagUseCase.getIntroductionFlags(configuration)
                        .first()

                val showWhatsNew = shouldShowWhatsNew(novelties.getNovelties())
                    .first()

                _state.update {
                    checkState(it, showOnboarding, introductionFlags, showWhatsNew)
                }
            }
    }

    /**
     * Determine which of the introductory screens must be displayed based on the
     * different variables received as parameters
     *
     * This function establishes a priority level for each introductory screen
     * to make sure those are shown in the expected order and without colliding
     * with each other
     */
    private suspend fun checkState(
        currentState: MainUiState,
        showOnboarding: Boolean,
        introductionFlags: GetIntroductionFlagUseCase.IntroductionFlags,
        showWhatsNew: Boolean
    ): MainUiState {

        Timber.d("precheck show malfunction: ${introductionFlags.isMalfunction} alreadyshown: $malfunctionAlreadyShown")
        Timber.d("precheck show onboarding: $showOnboarding")
        Timber.d("precheck show whats new: $showWhatsNew")
        Timber.d("precheck show introductionw: ${introductionFlags.showIntroduction}")

        // Priority order is malfunction, change password, what's new, onboarding, introduction,
        // and each step is suppressed by every step above it. For example, with isMalfunction true
        // and not yet shown, only showMalfunction is true. On the next check the latch makes it
        // false, yet introduction stays blocked while introductionFlags.isMalfunction holds.
        val showMalfunction = introductionFlags.isMalfunction && !malfunctionAlreadyShown
        // The comparison with true makes a null configuration or null setting count as false.
        val navigateToChangePassword =
            (currentState.configuration?.requireChangePasswordAfterFirstLogin == true && !showMalfunction && !passwordAlreadyChanged)
        val showWhatsNew =
            showWhatsNew && !navigateToChangePassword && !showMalfunction && !newsAlreadyShown
        val showOnboarding =
            showOnboarding && !showWhatsNew && !showMalfunction && !navigateToChangePassword && !onboardingAlreadyShown
        val showIntroduction =
            introductionFlags.showIntroduction && !introductionFlags.isMalfunction && !showOnboarding && !showWhatsNew && !showMalfunction && !navigateToChangePassword && !introductionAlreadyShown

        // Latch each screen chosen now so later checks do not offer it again.
        onboardingAlreadyShown = showOnboarding || onboardingAlreadyShown
        introductionAlreadyShown = showIntroduction || introductionAlreadyShown
        malfunctionAlreadyShown = showMalfunction || malfunctionAlreadyShown
        newsAlreadyShown = showWhatsNew || newsAlreadyShown

        Timber.d("check show malfunction: $showMalfunction")
        Timber.d("check show news: $showWhatsNew")
        Timber.d("check show onboarding: $showOnboarding")
        Timber.d("check show introduction: $showIntroduction")

        // The introduction page configuration is stored only when the introduction is actually
        // chosen, and collect suspends until storing finishes.
        introductionFlags.appIntroPageConf?.let { conf ->
            if (showIntroduction) {
                storeIntroductionUseCase(conf).collect()
            }
        }

        return currentState.copy(
            navigateToChangePassword = navigateToChangePassword,
            showContentPreferences = showOnboarding,
            showIntroduction = showIntroduction,
            showWhatsNew = showWhatsNew,
            showMalfunction = showMalfunction
        )
    }

    /**
     * The URL constructor throws on a malformed link, and a missing query fails the non-null
     * String return. The caller's runCatching turns both into null.
     */
    private fun extractParams(link: String): String {
        val url = URL(link)
        return url.query
    }

    private fun openDeepLink(link: String) {

        Timber.d("opendeepLink $link")
        // Matches the last number in the link
        val pattern = Pattern.compile("(\\d+)(?!.*\\d)")
        val matcher = pattern.matcher(link)
        // The check order matters: results links win even when they contain digits. The logout
        // branch is reached only when the link has no digits at all.
        if (link.contains("/results")) {
            _state.update { it.copy(searchParams = runCatching { extractParams(link) }.getOrNull()) }
        } else if (matcher.find()) {
            val urlData = matcher.group()
            if (link.contains("/list/")) {
                _state.update { it.copy(listIdDestination = urlData) }
            } else if (link.contains("collectionId")) {
                _state.update { it.copy(catalogIdDestination = urlData) }
            } else {
                _state.update { it.copy(recordIdDestination = urlData) }
            }
        } else if (link.contains("//logout")) {
            // The loading indicator stays on until navigationToSplashCompleted clears it.
            _state.update { it.copy(showLoading = true) }
            viewModelScope.launch {
                val model = Build.MODEL
                // The second identifier sent is manufacturer and model joined by a space.
                val manufacturer = Build.MANUFACTURER + " " + model
                val androidId = AppUtils.getAndroidId()

                // Each emission of the deactivation flow requests navigation to login.
                deactivateExternalUserUseCase(model, manufacturer, androidId).collect {
                    _state.update { it.copy(navigateToLogin = true) }
                }
            }
        }
    }

    /**
     * Statistics are sent before bookmarks. Errors are swallowed, so bookmarks are still sent when
     * the statistics upload fails.
     */
    private suspend fun sendPendingStatistics() {
        sendPendingStatisticsUseCase().catch {
        }.collect()

        sendPendingBookmarksUseCase().catch {
        }.collect()
    }

    fun goingToBackground() {
        viewModelScope.launch {
            sendPendingStatistics()
        }
    }

    /**
     * Clearing the latch lets the introduction be offered again each time the app returns to the
     * foreground. After that, pending data is sent and a forced refresh runs.
     */
    fun goingToForeground() {
        viewModelScope.launch {
            introductionAlreadyShown = false

            sendPendingStatistics()
            checkEssentialData()
        }
    }

    fun logoutDialogShown() {
        _state.update {
            // An empty string means no logout dialog is pending.
            it.copy(showLogoutDialog = "")
        }
    }

    /**
     * Called when the login flow has already shown the malfunction notice, so checkState will not
     * show it again.
     */
    fun malfunctionAlreadyShownInLogin() {
        malfunctionAlreadyShown = true
    }

    fun navigationToChangePasswordCompleted() {
        _state.update { it.copy(navigateToChangePassword = false) }
    }

    fun navigationToSplashCompleted() {
        _state.update { it.copy(navigateToLogin = false, showLoading = false) }
    }

    fun onAcceptDeviceDeactivation() {
        // User data is cleared before login navigation is requested.
        clearAllDataUser()
        _state.update { it.copy(navigateToLogin = true) }
    }

    /**
     * Setting the latch lets the next evaluation move past the change-password step to the
     * lower-priority screens.
     */
    fun onChangePasswordCompleted() {
        passwordAlreadyChanged = true
        checkIntroductoryScreens()
    }

    /**
     * There are three cases. Without splash and without a link, the loans decide navigationState.
     * With a link, it is opened if auto login is possible, and otherwise login is requested. From
     * splash without a link, nothing extra happens. The foreground work runs in every case.
     */
    fun onCreateView(fromSplash: Boolean, deepLink: String?) {
        if (!fromSplash && deepLink == null) {
            viewModelScope.launch {
                getLocalLoansRecords()
                    .catch { }
                    .collect { loans ->
                        if (loans.isEmpty()) {
                            _navigationState.value = NavigationState.WithoutLoans
                        } else {
                            _navigationState.value = NavigationState.WithLoans
                        }
                    }
            }
        } else if (deepLink != null) {
            if (isPossibleAutoLogin()) {
                openDeepLink(deepLink)
            } else {
                _state.update { it.copy(navigateToLogin = true) }
            }
        }

        goingToForeground()
    }

    /**
     * Setting activeDevice to true dismisses the deactivation alert until a later refresh reports
     * otherwise.
     */
    fun onDeactivationAlertShown() {
        _state.update { it.copy(activeDevice = true) }
    }

    fun onDeepLinkNavigationDone() {
        // Empty strings and a null searchParams mean no deep-link destination is pending.
        _state.update {
            it.copy(
                listIdDestination = "",
                catalogIdDestination = "",
                recordIdDestination = "",
                searchParams = null
            )
        }
    }

    /**
     * Only re-evaluates once a malfunction notice has been shown, so the lower-priority screens
     * can follow it.
     */
    fun onIntroductoryIsClosed() {
        if (malfunctionAlreadyShown) {
            checkIntroductoryScreens()
        }
    }

    fun onNavigationDone() {
        _navigationState.value = NavigationState.Idle
    }

    fun onNewIntent(dataString: String) {
        openDeepLink(dataString)
    }

    fun onOnboardingNavigationDone() {
        // Clear the flag before re-evaluating so the UI does not act on the consumed onboarding
        // request again.
        _state.update { it.copy(showContentPreferences = false) }
        checkIntroductoryScreens()
    }

    /**
     * Each flag is cleared separately, so dismissing one screen never hides the other.
     */
    fun onShowIntroductionDone(isMalfunction: Boolean) {
        _state.update {
            if (isMalfunction) {
                it.copy(showMalfunction = false)
            } else {
                it.copy(showIntroduction = false)
            }
        }
    }

    fun onWhatsNewDismiss() {
        viewModelScope.launch {
            checkIntroductoryScreens()
        }
    }

    fun userLogout(account: String?) {
        // The whole state is replaced with defaults, which drops configuration, destinations and
        // screen flags.
        _state.value = MainUiState(navigateToLogin = true, showLogoutDialog = account ?: "")
    }

    /**
     * activeDevice defaults to true so that no deactivation alert appears before the activation
     * status is known.
     */
    data class MainUiState(
        val navigateToLogin: Boolean = false,
        val showLogoutDialog: String = "",
        val configuration: AppConfiguration? = null,
        val navigateToChangePassword: Boolean = false,
        val showContentPreferences: Boolean = false,
        val showIntroduction: Boolean = false,
        val showWhatsNew: Boolean = false,
        val activeDevice: Boolean = true,
        val showMalfunction: Boolean = false,
        val listIdDestination: String = "",
        val catalogIdDestination: String = "",
        val recordIdDestination: String = "",
        val searchParams: String? = null,
        val userPhoto: String = "",
        val showLoading: Boolean = false
    )

    /**
     * Loan-based start destination; Idle means nothing is pending.
     */
    sealed class NavigationState {
        object WithLoans : NavigationState()
        object WithoutLoans : NavigationState()
        object Idle : NavigationState()
    }
}
