/*
 * Validates a promotional code and publishes its progress and outcome as screen states.
 * sendPromoCode collects the use case's Boolean flow in the view model's scope. It sets Loading
 * when collection starts and Content with success false on failure. A nested collector turns each
 * emitted result into Content, writing to the same private state.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import usecases.GetConfigurationUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import app.promo.PromoCodeUseCase

class ValidateCodeViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetConfigurationUseCase,
    private val validateCode: PromoCodeUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: StateFlow<ViewState> get() = _viewState

    private var _promoCode = MutableLiveData<String>()
    val promoCode: LiveData<String> = _promoCode

    sealed class ViewState {
        object Initial : ViewState()
        object Loading : ViewState()
        data class Content(val success: Boolean = false, val codePromotional: String = "", val errorMessage: String? = null) : ViewState()
    }

    /**
     * Each call starts its own collection, and the returned Job lets the caller wait on it or
     * cancel it.
     */
    fun sendPromoCode(promoCode: String): Job = launch {
        validateCode.observePromoCode(promoCode)
            .onStart { _viewState.value = ViewState.Loading }
            .catch { error ->
                if (isConnectionAvailable()) {
                    // Only when a connection is reported is the throwable's message passed on;
                    // otherwise Content keeps an empty code and a null errorMessage.
                    _viewState.value = ViewState.Content(false, errorMessage = error.localizedMessage)
                }
                else{
                    _viewState.value = ViewState.Content(false)
                }
            }.collect(ResultCollector(this@ValidateCodeViewModel, promoCode))
    }

    /**
     * Tracks the successful validation and publishes the validated code.
     */
    private class ResultCollector(
        private val model: ValidateCodeViewModel,
        private val promoCode: String
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // The tracker is resolved through Koin from the view model on each emit, and the event
            // is sent only for a true result.
            val analytics: AnalyticsTracker by model.inject()
            if (value) analytics.trackEvent("EVENT_SIGNUP_VALIDATE_CODE_OK")
            // Both true and false results keep the submitted code and an empty, non-null message,
            // which sets them apart from the error path's null message.
            model._viewState.value = ViewState.Content(success = value, promoCode, "")
        }
    }
}
