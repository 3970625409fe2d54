package usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.roomdata.RoomDataSource
import domain.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** Keeps a new bookmark on the device, pending until the next sync sends it to the server. */
class PostBookmarksUseCase(private val room: RoomDataSource) {
    fun execute(bookmark: Bookmark): Flow<LiveData<Bookmark>> = flow {
        withContext(Dispatchers.IO) { room.saveBookmark(bookmark) }
        emit(MutableLiveData(bookmark))
    }
}
