package usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.roomdata.RoomDataSource
import domain.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/** The audiobook's bookmarks kept on the device for the media [mediaId], less those deleted. */
class GetBookmarksUseCase(private val room: RoomDataSource) {
    fun execute(mediaId: String): Flow<LiveData<List<Bookmark>>> = flow {
        val bookmarks = withContext(Dispatchers.IO) { room.getBookmarksByMediaId(mediaId) }.filterNot { it.isDeleted }
        emit(MutableLiveData<List<Bookmark>>(bookmarks))
    }
}
