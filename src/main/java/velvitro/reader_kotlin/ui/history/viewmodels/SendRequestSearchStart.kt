/*
 * Sets the view state to Loading when a search request begins.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal fun sendRequestSearchStart(
    model: HistoryViewModel
) {
    model._viewState.value = ViewState.Loading
}
