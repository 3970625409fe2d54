/*
 * On a renewal failure, puts the view back to content and passes the throwable itself to the
 * renewal error event for display.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import events.Event
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

internal class RenewLoanErrorHandler(private val viewModel: BookshelfViewModel) {
    fun handle(error: Throwable) {
        viewModel._viewState.value = ViewState.Content(false)
        viewModel._showErrorRenewLoan.value = Event(error)
    }
}
