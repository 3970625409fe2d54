/*
 * Sends a password-recovery request for a user identifier and exposes its progress as a state flow
 * that the screen can observe. sendRecoverPass runs in the view model's coroutine scope and logs
 * an analytics event. It then collects the use case's flow, moving the state from Initial to
 * Success when collection starts, to EmailSent for each emitted value, or to RequestFailure if the
 * flow throws.
 */
package velvitro.reader_kotlin.ui.recoverPassword.viewmodels

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import usecase.SendRecoverPassUseCase

class RecoverPasswordViewModel(
	uiDispatcher: CoroutineDispatcher,
	private val sendRecoverPass: SendRecoverPassUseCase
) : ScopedViewModel(uiDispatcher) {

	val analytics: AnalyticsTracker by inject()

	sealed class ViewState {
		object Initial : ViewState()
		object Success : ViewState()
		data class RequestFailure(val error: String?) : ViewState()
		object EmailSent: ViewState()
	}

	private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Initial)
	val viewState: StateFlow<ViewState> get() = _viewState

	fun sendRecoverPass(identifier: String?) = launch {
		// A null or empty identifier ends the coroutine without logging or changing the state.
		if (identifier.isNullOrEmpty()) {
			return@launch
		}
		analytics.logEvent("EVENT_RESET_PASSWORD")
		sendRecoverPass.invoke(identifier).onStart {
			_viewState.value = ViewState.Success
		}.catch {
			// Online, the failure carries the exception's localized message, which may be null.
			// Offline, it carries an empty string instead.
			if (isConnectionAvailable()) {
				_viewState.value = ViewState.RequestFailure(it.localizedMessage)
			} else {
				_viewState.value = ViewState.RequestFailure("")
			}
		}.collect {
			_viewState.value = ViewState.EmailSent
		}
	}

	private var _identifier = MutableLiveData<String>()
	val identifier: LiveData<String> = _identifier
}
