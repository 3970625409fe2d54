/*
 * Holds the loan and view model for the start of a renewal; run only reads the progress dialog
 * value.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanUi

internal class RenewLoanStartAction(
    private val loanUi: LoanUi,
    private val viewModel: BookshelfViewModel
) {
    fun run() {
        viewModel._showProgressDialog.value
    }
}
