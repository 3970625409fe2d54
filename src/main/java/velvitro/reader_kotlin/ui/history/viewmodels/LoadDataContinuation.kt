/*
 * Loads one history page for the model. It runs only when forced, or when loadMore is set and no
 * load is in progress. It sends getHistoryList through the record, count, empty and error stages
 * into LoadDataCollector. In every other case it just restores Content state.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import kotlin.jvm.internal.Ref
import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel.ViewState

internal suspend fun loadDataContinuation(
    model: HistoryViewModel,
    force: Boolean,
    offset: Int
) {
    // force skips both the loadMore check and the Loading check.
    if (force || (model.loadMore && model._viewState.value != ViewState.Loading)) {
        // These mutable holders let the transform stages store records and counts that the
        // collector reads later.
        val records: Ref.ObjectRef<List<Record>> = Ref.ObjectRef()
        records.element = emptyList()
        val counts: Ref.ObjectRef<HashMap<String, Long>> = Ref.ObjectRef()
        counts.element = HashMap()
        model.getHistoryList.execute(model.nextPage, offset)
            .recordsTransform(records, model)
            .countsTransform(counts, model, offset)
            .emptyHandler(model)
            .errorHandler(model)
            .collect(LoadDataCollector(model, records, offset, counts))
    } else {
        model._viewState.value = ViewState.Content(
            success = true,
            emptyData = model.adapter.itemCount == 0
        )
    }
}
