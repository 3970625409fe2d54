/*
 * Starts a loan return by showing the progress dialog with the return spinner label string
 * resource.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import es.velvitro.eleo.R
import events.Event

internal class ReturnLoanStartAction(private val viewModel: BookshelfViewModel) {
    fun run() {
        viewModel._showProgressDialog.value = Event(R.string.STRING_MENU_SPINNER_RETURN_LOAN_LABEL)
    }
}
