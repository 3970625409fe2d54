package userlists

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lists.UserList

/** One list of titles, with its items, as the library's server has it now. */
class GetUserListUseCase(private val remoteDataSource: ApiService) {

    operator fun invoke(listId: Int): Flow<UserList> = flow {
        emit(remoteDataSource.getList(listId))
    }.flowOn(AppDispatchers.io())
}
