package userlists

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lists.UserList

/** Stops following a list; emits the list the member no longer follows. */
class UnFollowUserListUseCase(private val remoteDataSource: ApiService) {

    operator fun invoke(patronId: String, listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.unfollowUserList(patronId, listId))
    }.flowOn(AppDispatchers.io())
}
