/*
 * On each search response, publishes the converted search result as a navigation Event, then sets
 * Content state.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import events.Event
import app.mapping.toSearchResult
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.search.model.network.response.SearchResponse
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal class SendRequestSearchCollector(private val model: HistoryViewModel) : FlowCollector<SearchResponse> {
    override suspend fun emit(value: SearchResponse) {
        model._navigateToSearch.value = Event(value.toSearchResult())
        // emptyData is always true here, whatever the response contains.
        model._viewState.value = ViewState.Content(success = true, emptyData = true)
    }
}
