/*
 * Applies a renewed loan from a flow to the bookshelf list by replacing the old row, then returns
 * the view to content and shows a toast.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import es.velvitro.eleo.R
import events.Event
import kotlinx.coroutines.flow.FlowCollector
import app.loan.LoanUi
import mappers.toLoanUi
import velvitro.reader.domain.bookshelf.Loan
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

internal class RenewLoanCollector(
    private val loanUi: LoanUi,
    private val viewModel: BookshelfViewModel
) : FlowCollector<Loan> {
    override suspend fun emit(value: Loan) {
        // The new row takes the renewed loan but keeps the old row's download state, position,
        // progress, pending count, last access, return date and format, so these local values
        // survive the replacement.
        val newBook =
            value.toLoanUi().copy(downloadStateUi = loanUi.downloadStateUi)
                .apply {
                    position = loanUi.position
                    progress = loanUi.progress
                    pendingCount = loanUi.pendingCount
                    lastAccess = loanUi.lastAccess
                    returnDate = loanUi.returnDate
                    format = loanUi.format
                }
        viewModel.adapter.replaceLoan(loanUi, newBook)
        viewModel._viewState.value = ViewState.Content(false)
        viewModel._showToastMessage.value = Event(R.string.BOOKSHELF_TOAST_LOAN_EXTENDED)
    }
}
