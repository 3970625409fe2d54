/*
 * On each emitted loan, records a reading analytics event and switches the view state to
 * ActionOpenRecord, with the loan wrapped in an Event.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import events.Event
import analytics.Analytics
import analytics.Analytics.EventType
import loans.Loan
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal class OpenLoanCollector(private val model: HistoryViewModel) : FlowCollector<Loan> {
    override suspend fun emit(value: Loan) {
        "Record ready to be opened ${value.resource?.id}"
        Analytics.track(EventType.READING_EVENT)
        model._viewState.value = ViewState.ActionOpenRecord(Event(value))
    }
}
