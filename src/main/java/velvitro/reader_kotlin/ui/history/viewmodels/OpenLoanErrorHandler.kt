/*
 * Maps a failure to open a record onto a view state. An OpenRecordError picks its message by error
 * type. Any other throwable picks a message by current connectivity.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import loans.OpenRecordErrorType
import events.Event
import velvitro.reader.domain.bookshelf.OpenRecordError
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal fun openLoanErrorHandler(
    model: HistoryViewModel,
    recordId: String,
    failure: Throwable
) {
    if (failure is OpenRecordError) {
        when (failure.type) {
            OpenRecordErrorType.NoInternet -> model._viewState.value =
                ViewState.Failure(model.context.getString(es.velvitro.eleo.R.string.ERROR_NO_INTERNET_NO_STREAMING))
            // This case produces no Failure. It sets Idle and publishes the record id through
            // _showQuestionDataMobileStreaming for observers.
            OpenRecordErrorType.MobileStreaming -> {
                model._viewState.value = ViewState.Idle
                model._showQuestionDataMobileStreaming.value = Event(recordId)
            }
            else ->                 model._viewState.value =
                ViewState.Failure(model.context.getString(es.velvitro.eleo.R.string.STRING_INTENT_ERROR_OPEN_RESOURCE))
        }
    } else if (model.isConnectionAvailable())
        // Any other throwable gives the generic open-error message when a connection is available.
        // Without a connection it gives the same no-internet message as the NoInternet type.
        model._viewState.value =
            ViewState.Failure(model.context.getString(es.velvitro.eleo.R.string.STRING_INTENT_ERROR_OPEN_RESOURCE))
    else model._viewState.value =
        ViewState.Failure(model.context.getString(es.velvitro.eleo.R.string.ERROR_NO_INTERNET_NO_STREAMING))
}
