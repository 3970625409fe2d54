/*
 * Carries one pending navigation request as a StateFlow. Callers post Back or Close, and the
 * collector calls navigationDone to reset the state to Idle so the same request is not handled
 * twice.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NavigationViewModel : ViewModel() {

    private val _state = MutableStateFlow<State>(State.Idle)
    val state = _state.asStateFlow()

    fun navigationRequest(event: State) {
        this._state.value = event
    }

    fun navigationDone() {
        this._state.value = State.Idle
    }

    sealed class State {

        object Idle : State()

        object Back : State()
        object Close : State()
    }
}
