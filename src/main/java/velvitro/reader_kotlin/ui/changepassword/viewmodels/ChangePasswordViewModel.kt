package velvitro.reader_kotlin.ui.changepassword.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import usecases.ChangePasswordUseCase
import usecases.GetUserUseCase
import utils.FieldValidator
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Changes the signed-in user's password: the three fields are checked here, then the change is
 * sent for the current user.
 */
class ChangePasswordViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUser: GetUserUseCase,
    private val changePassword: ChangePasswordUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _stateUI = MutableStateFlow<StateUi>(StateUi.Idle)
    val stateUI: StateFlow<StateUi> get() = _stateUI

    /**
     * [loginPassword] is the password typed at sign-in, given when the screen opens from the login
     * (the current-password field is then not needed); otherwise [currentPassword] is used.
     */
    fun savePassword(currentPassword: String, newPassword: String, repeatPassword: String, loginPassword: String?) = launch {
        val current = loginPassword ?: currentPassword
        val error = when {
            current.isEmpty() || newPassword.isEmpty() || repeatPassword.isEmpty() -> PasswordError.EmptyPassword
            newPassword != repeatPassword -> PasswordError.MismatchPassword
            !FieldValidator.isValidPassword(newPassword) -> PasswordError.InvalidFormatPassword
            else -> null
        }
        if (error != null) {
            _stateUI.value = StateUi.PasswordErrorState(error)
            return@launch
        }
        getUser()
            .flatMapConcat { user -> changePassword(user.id, current, newPassword) }
            .onStart { _stateUI.value = StateUi.Loading }
            .catch {
                // Without a connection the message is left empty, which the screen shows as the
                // no-connection dialog.
                _stateUI.value = StateUi.MessageErrorState(if (isConnectionAvailable()) it.message else null)
            }
            .collect { changed ->
                _stateUI.value = if (changed) StateUi.Submitted
                else StateUi.PasswordErrorState(PasswordError.ChangeFailedPassword)
            }
    }

    sealed class StateUi {
        object Idle : StateUi()
        object Loading : StateUi()
        object Submitted : StateUi()
        data class PasswordErrorState(val error: PasswordError) : StateUi()
        data class MessageErrorState(val message: String?) : StateUi()
    }

    enum class PasswordError {
        EmptyPassword,
        InvalidFormatPassword,
        ChangeFailedPassword,
        MismatchPassword
    }
}
