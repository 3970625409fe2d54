/*
 * Reports a failed hold request as Content carrying the throwable's localized message, which may
 * be null.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal fun requestHoldErrorHandler(
    model: HistoryViewModel,
    failure: Throwable
) {
    model._viewState.value =
        ViewState.Content(errorMessage = failure.localizedMessage)
}
