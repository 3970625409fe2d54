/*
 * Applies a returned loan: drops it from the list and the local book store, hides progress, shows
 * a toast, stops the player if it holds this loan, and shows the empty content state when nothing
 * is left.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import books.BookStore
import es.velvitro.eleo.R
import events.Event
import kotlinx.coroutines.flow.FlowCollector
import app.loan.LoanUi
import velvitro.reader.domain.bookshelf.Loan
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

internal class ReturnLoanCollector(
    private val viewModel: BookshelfViewModel,
    private val loanUi: LoanUi
) : FlowCollector<Loan> {
    override suspend fun emit(value: Loan) {
        viewModel.adapter.removeLoan(loanUi)
        BookStore().removeBookRecord(loanUi.getCatalogKey())
        viewModel._hideProgressDialog.value = Event(true)
        viewModel._showToastMessage.value = Event(R.string.BOOKSHELF_TOAST_TITLE_RETURNED)
        viewModel.getIsbnByRecordId(value.recordId)
        val playerItem = viewModel.playerStrategyHelper.findRunningPlayer()
        // Stop playback if the returned loan is the one currently loaded in the player
        if (playerItem != null && playerItem.getCurrentIndex() == loanUi.id) {
            playerItem.stop()
        }
        // This check runs after removeLoan above, so the content state is set with true only once
        // the last loan has been removed.
        if (viewModel.adapter.isListEmpty()) {
            viewModel._viewState.value = ViewState.Content(true)
        }
    }
}
