/*
 * Deletes one notification on the server and reports the outcome as a view state, which the screen
 * resets with initUiState once it has acted on it.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import app.library.repository.ApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** One notification's page: deletes it on the library's server when the member confirms. */
class NotificationContentViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val api: ApiService,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Idle : UiState()
        data class DeleteResult(val success: Boolean) : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Idle)
    val viewState: StateFlow<UiState> = _viewState.asStateFlow()

    fun notifyDeleteNotification(id: String) {
        launch {
            // Both a false answer and any exception end in DeleteResult(false), so the screen sees
            // a single failure case.
            val success = try {
                api.deleteNotifications(listOf(id))
            } catch (e: Exception) {
                false
            }
            _viewState.value = UiState.DeleteResult(success)
        }
    }

    /**
     * The flow drops a value equal to the current one, so without this reset a second failed
     * delete would not emit again.
     */
    fun initUiState() {
        _viewState.value = UiState.Idle
    }
}
