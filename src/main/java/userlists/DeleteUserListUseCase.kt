package userlists

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lists.UserList

/** Deletes one of the member's own lists; emits the list as the server removed it. */
class DeleteUserListUseCase(private val remoteDataSource: ApiService) {

    operator fun invoke(patronId: String, listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.deleteUserList(patronId, listId))
    }.flowOn(AppDispatchers.io())
}
