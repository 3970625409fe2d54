/*
 * Stores each loaded bookmark list as the view model's bookmark state, then clears isLoading, the
 * flag BookmarksLoadingCoroutine sets.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import domain.Bookmark
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BookmarksCollector(private val model: MediaPlayerViewModel) : FlowCollector<List<Bookmark>> {
    override suspend fun emit(value: List<Bookmark>) {
        model._bookmarksState.value = MediaPlayerViewModel.BookmarksUiState(value)
        model._state.update { it.copy(isLoading = false) }
    }
}
