/*
 * Appends each new bookmark to the view model's bookmark list, then refreshes the current
 * chapter's bookmarks in the progress state from that same list.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import domain.Bookmark
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BookmarkAddedCollector(private val model: MediaPlayerViewModel) : FlowCollector<Bookmark> {
    override suspend fun emit(value: Bookmark) {
        // toMutableList builds a new list, so the published state gets a fresh instance instead of
        // a changed copy of the old one.
        val bookmarks = model._bookmarksState.value.bookmarks.toMutableList()
        bookmarks.add(value)
        model._bookmarksState.emit(MediaPlayerViewModel.BookmarksUiState(bookmarks))
        model._progressState.update {
            it.copy(
                currentChapterBookmarks = model.getCurrentBookmarks(bookmarks)
            )
        }
    }
}
