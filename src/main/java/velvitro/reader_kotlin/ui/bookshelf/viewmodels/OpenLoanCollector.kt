/*
 * Forwards each non-null loan emitted by a flow to the view model, to be opened without the data
 * check; null emissions are ignored.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import mappers.toLoanUi
import velvitro.reader.domain.bookshelf.Loan

internal class OpenLoanCollector(private val viewModel: BookshelfViewModel) : FlowCollector<Loan?> {
    override suspend fun emit(value: Loan?) {
        value?.run {
            viewModel.openLoanWithoutDataChecking(value.toLoanUi())
        }
    }
}
