/*
 * Handles a loan that is ready to open: records a reading event, hides the progress dialog, emits
 * an open-record view state and moves the loan to the top of the adapter list.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import events.Event
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.bookshelf.Loan
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState
import app.reader.storage.ShareTracker
import mappers.toLoanUi

internal class OpenLoanReadyCollector(private val viewModel: BookshelfViewModel) : FlowCollector<Loan> {
    override suspend fun emit(value: Loan) {
        ShareTracker.recordEvent(viewModel.context, ShareTracker.ShareEvent.READING_EVENT)
        viewModel._hideProgressDialog.value = Event(true)
        viewModel._viewState.value = ViewState.ActionOpenRecord(Event(value))
        viewModel.adapter.moveLoanToTop(value.toLoanUi().getCatalogKey())
    }
}
