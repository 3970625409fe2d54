/*
 * Decides where the splash screen goes at startup and publishes the result as a ViewState on
 * viewState for the UI to observe. allRequest picks one of two paths. If auto-login is possible
 * and no refresh token is stored, a login request and a client library update run at the same time
 * and both write the same state flow. Otherwise only the client update runs, and a stored refresh
 * token then decides between LoggedIn and NeedsLogin. Errors from either flow are logged to
 * analytics and mapped to LoginFailed or ClientUpdateFailed.
 */
package velvitro.reader_kotlin.ui.splash.viewmodels

import `as`.UpdateLoginOtk
import gs.PendingDeeplinking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import os.HasRefreshToken
import os.IsPossibleAutoLogin
import sr.UpdateAllClient
import analytics.AnalyticsTracker

class SplashViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val isPossibleAutoLogin: IsPossibleAutoLogin,
    private val pendingDeeplinking: PendingDeeplinking,
    private val updateAllClient: UpdateAllClient,
    private val updateLoginOTK: UpdateLoginOtk,
    private val hasRefreshToken: HasRefreshToken
) : ScopedViewModel(uiDispatcher) {

    /**
     * Koin's inject delegate resolves the tracker lazily, on first use rather than at
     * construction.
     */
    val analytics: AnalyticsTracker by inject()

    /**
     * Starts at Initial until a request flow emits; only this class can change it, because
     * viewState exposes it read-only.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    init {
        // Runs before any public method can call launch, so the scope exists before the request
        // coroutines start.
        initScope()
    }

    // region Requests
    private fun requestLogin() = launch {
        updateLoginOTK.execute()
            .onStart { analytics.logEvent("requestLogin onStart") }
            .catch { throwable ->
                analytics.logError(Throwable("requestLogin ${throwable.message}"))
                // A thrown error ends the flow and gives the same LoginFailed state as a false
                // result.
                _viewState.value = ViewState.LoginFailed
            }
            .collect { loginSuccess ->
                analytics.logEvent("requestLogin collect $loginSuccess")
                if (loginSuccess) {
                    _viewState.value = ViewState.LoggedIn
                } else {
                    _viewState.value = ViewState.LoginFailed
                }
            }
    }

    // Runs in the global scope so the update is not cancelled together with this view model
    private fun updateGlobalClientLibrary() {
        // Both paths here write _viewState; a client update succeeding after login
        // keeps LoggedIn instead of setting NeedsLogin.
        GlobalScope.launch {
            updateAllClient("ELEO")
                .onStart { analytics.logEvent("updateGlobalClientLibrary onStart") }
                .catch { throwable ->
                    analytics.logError(Throwable("updateGlobalClientLibrary ${throwable.message}"))
                    _viewState.value = ViewState.ClientUpdateFailed
                }
                .collect { libraryUpdateSuccess ->
                    analytics.logEvent("updateGlobalClientLibrary collect $libraryUpdateSuccess")
                    // Example: if the state is Initial or LoginFailed, a true result turns it into
                    // NeedsLogin. A false result replaces even LoggedIn with ClientUpdateFailed.
                    if (libraryUpdateSuccess) _viewState.update { if (it == ViewState.LoggedIn) it else ViewState.NeedsLogin }
                    else _viewState.value = ViewState.ClientUpdateFailed
                }
        }
    }

    private fun updateClientLibrary() = launch {
        updateAllClient("ELEO")
            .onStart { analytics.logEvent("updateClientLibrary onStart") }
            .catch { throwable ->
                analytics.logError(Throwable("updateClientLibrary ${throwable.message}"))
                _viewState.value = ViewState.ClientUpdateFailed
            }
            .collect { libraryUpdateSuccess ->
                analytics.logEvent("updateClientLibrary collect $libraryUpdateSuccess")
                if (libraryUpdateSuccess) {
                    // The token is checked when the result arrives, not when the request starts.
                    if (hasRefreshToken())
                        _viewState.value = ViewState.LoggedIn
                    else
                        _viewState.value = ViewState.NeedsLogin
                } else _viewState.value = ViewState.ClientUpdateFailed
            }
    }

    fun pendingDeepLinking(data: String) {
        pendingDeeplinking.save(data)
    }

    fun allRequest() = launch {
        // Example: with auto-login possible and no refresh token, both requests run. If a token
        // already exists, or auto-login is impossible, only updateClientLibrary runs.
        if (isPossibleAutoLogin() && !hasRefreshToken()) {
            requestLogin()
            updateGlobalClientLibrary()
        } else {
            updateClientLibrary()
        }
    }

    /**
     * Reports only whether auto-login is possible, not whether a login has succeeded.
     */
    fun isUserLogged() = isPossibleAutoLogin()

    override fun onCleared() {
        // Ends the coroutines started through launch before the base class clears.
        destroyScope()
        super.onCleared()
    }

    /**
     * These objects are singletons, so the equality check in the global update compares them
     * directly.
     */
    sealed class ViewState {
        object Initial : ViewState()
        object LoggedIn : ViewState()
        object NeedsLogin : ViewState()
        object ClientUpdateFailed : ViewState()
        object LoginFailed : ViewState()
    }

}
