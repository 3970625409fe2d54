package usecases

import app.roomdata.RoomDataSource
import domain.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Marks the bookmark deleted on the device, so the next sync deletes it on the server; emits
 * whether it was marked.
 */
class DeleteBookmarkUseCase(private val room: RoomDataSource) {
    fun execute(bookmark: Bookmark): Flow<Result<Boolean>> = flow {
        emit(runCatching {
            withContext(Dispatchers.IO) { room.updateBookmark(bookmark.copy(isDeleted = true)) }
            true
        })
    }
}
