/*
 * Routes navigation after each LoginOtk arrives, then clears the thread progress flag in state.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import velvitro.reader.domain.login.LoginOtk

class LoginOtkCollector(private val model:LoginViewModel): FlowCollector<LoginOtk> {

    override suspend fun emit(value: LoginOtk) {
        // Only when terms acceptance is needed and termsAccepted is false does navigation go to
        // CHANGE_PASS with the typed password; every other combination goes to MAIN.
        val mustAcceptPermissions = model._configuration.needsTermsAcceptance() && !value.termsAccepted
        if (mustAcceptPermissions) {
            model._navigationState.value= LoginViewModel.NavigationState(
                LoginAction.CHANGE_PASS, extra = model.passwordText.value)

        } else {
            model._navigationState.value= LoginViewModel.NavigationState(LoginAction.MAIN)
        }
        model._state.update { state ->
            state.copy(shouldShowThreadProgress = false)
        }
    }
}
