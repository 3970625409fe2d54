/*
 * On each emitted hold, sets the view state to Refreshing. The hold's own fields do not affect the
 * resulting state.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import entities.Hold
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal class RequestHoldCollector(private val model: HistoryViewModel) : FlowCollector<Hold> {
    override suspend fun emit(value: Hold) {
        "requestHold Success ${value.id}"
        model._viewState.value = ViewState.Refreshing
    }
}
