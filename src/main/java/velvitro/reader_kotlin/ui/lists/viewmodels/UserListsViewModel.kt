package velvitro.reader_kotlin.ui.lists.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import events.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * State of the lists tab (own and followed lists): whether there is a connection to show them.
 * Each state is handed out once as an event.
 */
class UserListsViewModel(
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Idle : UiState()
        object NoConnection : UiState()
        /** The lists can be shown; [value] tells whether they were. */
        data class Result(val value: Boolean?) : UiState()
    }

    private val _viewState = MutableStateFlow<Event<UiState>>(Event(UiState.Idle))
    val viewState: StateFlow<Event<UiState>> = _viewState.asStateFlow()

    fun checkedInternetConnection() {
        _viewState.value = Event(
            if (isConnectionAvailable()) UiState.Result(true) else UiState.NoConnection
        )
    }
}
