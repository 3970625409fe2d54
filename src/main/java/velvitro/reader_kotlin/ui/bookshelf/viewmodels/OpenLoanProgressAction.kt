/*
 * Shows the progress dialog with the value 0 before a loan is opened, unless the loan's download
 * state is Pending.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import download.DownloadState
import events.Event
import app.loan.LoanUi

internal class OpenLoanProgressAction(
    private val loanUi: LoanUi,
    private val viewModel: BookshelfViewModel
) {
    fun run() {
        if (loanUi.downloadStateUi !is DownloadState.Pending) {
            viewModel._showProgressDialog.value = Event(0)
        }
    }
}
