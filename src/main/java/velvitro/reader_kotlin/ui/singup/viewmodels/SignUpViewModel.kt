/*
 * Exposes sign-up screen state as a read-only StateFlow over a private MutableStateFlow that
 * starts at Initial, with Submitting as the only other defined state.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class SignUpViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: StateFlow<ViewState> get() = _viewState

    sealed class ViewState {
        object Initial : ViewState()
        object Submitting : ViewState()
    }
}
