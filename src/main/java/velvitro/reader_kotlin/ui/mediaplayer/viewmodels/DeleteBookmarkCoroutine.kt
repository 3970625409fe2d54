/*
 * Builds the bookmark list without the entry at index, runs deleteBookmark for the bookmark, and
 * passes the shortened list to BookmarkDeletedCollector.
 */
package velvitro.reader_kotlin.ui.mediaplayer.viewmodels

import domain.Bookmark

internal class DeleteBookmarkCoroutine(
    private val list: List<Bookmark>,
    private val index: Int,
    private val model: MediaPlayerViewModel,
    private val bookmark: Bookmark,
) {
    suspend fun run() {
        // index must lie within list; removal works on a new list, so list stays unchanged, e.g.
        // index 1 of [a, b, c] gives [a, c].
        val bookmarks = list.toMutableList().apply {
            removeAt(index)
        }
        model.deleteBookmark.execute(bookmark)
            .collect(BookmarkDeletedCollector(model = model, list = bookmarks))
    }
}
