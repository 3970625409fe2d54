/*
 * Turns a failure from opening a loan into UI events on the shared view model: a progress-hide
 * event, then an error dialog, a reopen request or a mobile data question. The handler is built
 * per loan, so the mobile data path can reuse that loan.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import es.velvitro.eleo.R
import events.Event
import app.loan.LoanUi
import velvitro.reader.domain.bookshelf.OpenRecordError
import velvitro.reader.domain.bookshelf.OpenRecordErrorType
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

internal class OpenLoanErrorHandler(
    private val viewModel: BookshelfViewModel,
    private val loanUi: LoanUi
) {
    fun handle(error: Throwable) {
        // The progress dialog is hidden first for every error, so none of the branches below
        // leaves it showing.
        viewModel._hideProgressDialog.value = Event(true)
        if (error is OpenRecordError) {
            // The two stream-related types carry their own loan, which is reopened with
            // forceNubePlayer set instead of showing an error; the other types map to a string
            // resource or to the mobile data check.
            when (val type = error.type) {
                OpenRecordErrorType.NotAvailable,
                OpenRecordErrorType.Unavailable,
                OpenRecordErrorType.Blocked,
                OpenRecordErrorType.Unsupported,
                OpenRecordErrorType.Corrupted ->
                    viewModel._showErrorDialog.value = Event(
                        R.string.STRING_INTENT_ERROR_OPEN_RESOURCE
                    )

                OpenRecordErrorType.DownloadInProgress ->
                    viewModel._showErrorDialog.value = Event(
                        R.string.BOOKSHELF_ERROR_DOWNLOAD_IN_PROGRESS
                    )

                is OpenRecordErrorType.NotStreams ->
                    viewModel._viewState.value = ViewState.ActionOpenRecord(
                        loanRecord = Event(type.loan),
                        forceNubePlayer = true
                    )

                is OpenRecordErrorType.StreamIsBlank ->
                    viewModel._viewState.value = ViewState.ActionOpenRecord(
                        loanRecord = Event(type.loan),
                        forceNubePlayer = true
                    )

                OpenRecordErrorType.NoInternetNoStreaming ->
                    viewModel._showErrorDialog.value = Event(
                        R.string.ERROR_NO_INTERNET_NO_STREAMING
                    )

                // With a player already running, the loan opens directly; otherwise the view model
                // asks the user about streaming over mobile data.
                OpenRecordErrorType.NeedsMobileDataConfirmation -> {
                    if (viewModel.getPlayerIsRunning.invoke()) {
                        viewModel.openLoanWithoutDataChecking(loanUi)
                    } else {
                        viewModel._showQuestionDataMobileStreaming.value =
                            Event(loanUi)
                    }
                }
            }
        } else {
            // Errors outside OpenRecordError get a message chosen by connectivity: the generic
            // open error when online, the no-internet message when offline.
            if (viewModel.isConnectionAvailable()) {
                viewModel._showErrorDialog.value =
                    Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
            } else {
                viewModel._showErrorDialog.value =
                    Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
            }
        }
    }
}
