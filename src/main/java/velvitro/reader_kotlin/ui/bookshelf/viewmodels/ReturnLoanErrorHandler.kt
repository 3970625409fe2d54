/*
 * Hides the progress dialog after a failed return and shows a no-connection message when offline,
 * or the generic return error otherwise; the throwable's type is not inspected.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import es.velvitro.eleo.R
import events.Event

internal class ReturnLoanErrorHandler(private val viewModel: BookshelfViewModel) {
    fun handle(error: Throwable) {
        viewModel._hideProgressDialog.value = Event(true)
        if (!viewModel.isConnectionAvailable()) {
            viewModel._showErrorDialog.value =
                Event(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)
        } else {
            viewModel._showErrorDialog.value = Event(R.string.RETURN_LOAN_ERROR)
        }
    }
}
