package usecases

import download.ResourceStore
import events.BookmarkEventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Sends the bookmarks made or deleted on the device that the library's server does not have yet. */
class SendPendingBookmarksUseCase(
    private val bookmarks: BookmarkEventBus,
    private val resourceStore: ResourceStore
) {
    operator fun invoke(): Flow<Unit> = flow {
        val all = bookmarks.all
        all.filter { it.needsPost() }.takeIf { it.isNotEmpty() }?.let { resourceStore.postBookmarks(it) }
        all.filter { it.needsDelete() }.takeIf { it.isNotEmpty() }?.let { resourceStore.deleteBookmarks(it) }
        emit(Unit)
    }
}
