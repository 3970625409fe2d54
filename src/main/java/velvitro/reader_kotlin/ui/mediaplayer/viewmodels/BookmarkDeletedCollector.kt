/*
 * After a deletion flow emits, publishes the list given at construction as the bookmark state and
 * recomputes the current chapter's bookmarks from it.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import domain.Bookmark
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class BookmarkDeletedCollector(
    private val model: MediaPlayerViewModel,
    private val list: List<Bookmark>,
) : FlowCollector<Unit> {
    /**
     * The Unit value is ignored; list is fixed at construction, so every emission writes the same
     * list.
     */
    override suspend fun emit(value: Unit) {
        model._bookmarksState.update { it.copy(bookmarks = list) }
        model._progressState.update {
            it.copy(
                currentChapterBookmarks = model.getCurrentBookmarks(list)
            )
        }
    }
}
