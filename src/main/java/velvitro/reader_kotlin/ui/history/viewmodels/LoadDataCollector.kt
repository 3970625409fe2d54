/*
 * Builds one history page from a single emitted map of float values keyed by record id. It reads
 * the records and counts holders that the upstream transforms fill before collection, then updates
 * the adapter, the view state and the paging fields on the model.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import app.mapping.toBookInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal class LoadDataCollector(private val model: HistoryViewModel, private val records: Ref.ObjectRef<List<Record>>, private val offset: Int, private val counts: Ref.ObjectRef<HashMap<String, Long>>) : FlowCollector<HashMap<String, Float>> {
    override suspend fun emit(value: HashMap<String, Float>) {
        // itemCount is read before the update runs, so it is the adapter size before this page.
        model.adapter.updateHistory(
            model.nextPage,
            model.adapter.itemCount,
            records.element.map {
                // Both map lookups give null for an id that is missing from their map.
                it.toBookInfo(counts.element[it.id], value[it.id])
                    .copy(statusButton = model.getStatusButton(it))
            }
        )
        model._viewState.value = ViewState.Content(success = true, emptyData = model.adapter.itemCount == 0)
        // Paging continues only when the record count equals offset. For example, offset 20 with
        // 20 records keeps loadMore true, and 15 records sets it false.
        model.loadMore = offset == records.element.size
        model.nextPage = model.nextPage+1
    }
}
