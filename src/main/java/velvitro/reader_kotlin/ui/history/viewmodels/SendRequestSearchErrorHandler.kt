/*
 * Marks a failed search request by setting Content state with success set to false.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal fun sendRequestSearchErrorHandler(
    model: HistoryViewModel
) {
    model._viewState.value =
        ViewState.Content(success = false)
}
