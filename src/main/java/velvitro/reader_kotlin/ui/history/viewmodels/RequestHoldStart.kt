package velvitro.reader_kotlin.ui.history.viewmodels

import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal fun requestHoldStart(
    model: HistoryViewModel
) {
    // Replaced by Refreshing on success or Content on error.
    model._viewState.value = ViewState.Loading
}
