/*
 * Sets the view state to Loading before an attempt to open a loan.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal fun openLoanStart(
    model: HistoryViewModel
) {
    model._viewState.value = ViewState.Loading
}
