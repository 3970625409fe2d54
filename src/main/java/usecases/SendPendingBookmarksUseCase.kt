package usecases

import app.roomdata.RoomDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends the bookmarks made or deleted on the device that the library's server does not have yet
 * (PostBookmarksUseCase and DeleteBookmarkUseCase keep them on the device until then).
 */
class SendPendingBookmarksUseCase(private val room: RoomDataSource) {
    operator fun invoke(): Flow<Unit> = flow {
        room.sendPendingBookmarks()
        emit(Unit)
    }
}
