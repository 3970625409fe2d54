/*
 * Wraps one server call in a cold flow: each collection posts the follow again and emits the
 * server's reply once.
 */
package userlists

import app.coroutines.AppDispatchers
import app.library.repository.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import lists.UserList

/** Follows another member's public list; emits the followed list. */
class ShelfRepository(private val remoteDataSource: ApiService) {

    operator fun invoke(patronId: String, listId: Int): Flow<UserList> = flow {
        // flowOn runs the call on the io dispatcher, and a failing call ends the flow with its
        // exception.
        emit(remoteDataSource.postFollowUserList(patronId, listId))
    }.flowOn(AppDispatchers.io())
}
