package listrecords

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lists.UserListItem

/** Takes one record out of one of the member's lists; emits the item the server removed. */
class SearchUseCase(private val remoteDataSource: ApiService) {

    operator fun invoke(patronId: String, listId: Int, recordId: Int): Flow<UserListItem> = flow {
        emit(remoteDataSource.deleteRecordFromList(patronId, listId, recordId))
    }.flowOn(AppDispatchers.io())
}
