package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector

// The result of the annotation sync is discarded
internal object BookshelfViewModelSyncCollector : FlowCollector<Boolean> {
    /**
     * Every value is dropped, so collecting with this object only runs the flow for its side
     * effects.
     */
    override suspend fun emit(value: Boolean) {
    }
}
