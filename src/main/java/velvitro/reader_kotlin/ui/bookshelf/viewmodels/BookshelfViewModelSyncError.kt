package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector

// Errors from the annotation sync are ignored
internal suspend inline fun FlowCollector<Boolean>.handleSyncError(error: Throwable) {
}
