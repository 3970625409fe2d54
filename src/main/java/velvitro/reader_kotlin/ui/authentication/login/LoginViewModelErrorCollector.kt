/*
 * Records each throwable from a flow as the view model's loginError and leaves the other fields of
 * the error state as they were.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.update
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel.LoginError

// Turns a failure during library selection in LoginViewModel into a login error.
class LoginViewModelErrorCollector(viewModel: LoginViewModel) : kotlinx.coroutines.flow.FlowCollector<Throwable> {

    private val viewModel = viewModel

    override suspend fun emit(value: Throwable) {
        // update reapplies the copy if another writer changes the state at the same time. The text
        // falls back to localizedMessage, which by default returns message.
        viewModel._errorState.update {
            it.copy(
                loginError = LoginError(
                    error = value.message ?: value.localizedMessage,
                ),
            )
        }
    }
}
