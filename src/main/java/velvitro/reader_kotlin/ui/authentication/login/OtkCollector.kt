/*
 * On each LoginOtk, clears the thread progress flag and then navigates to MAIN, with no terms
 * check, unlike LoginOtkCollector, which can lead to CHANGE_PASS.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import velvitro.reader.domain.login.LoginOtk

class OtkCollector(private val model:LoginViewModel):FlowCollector<LoginOtk>{
    override suspend fun emit(value: LoginOtk) {
        model._state.update {state->
            state.copy(shouldShowThreadProgress = false)
        }
        model._navigationState.value= LoginViewModel.NavigationState(LoginAction.MAIN)
    }
}
