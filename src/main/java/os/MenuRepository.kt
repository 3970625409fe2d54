package os

import app.auth.ApiServiceFactory
import app.library.repository.SessionStore
import app.usergroup.UserGroups
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The groups the signed-in member belongs to or owns (the membership areas of the menus). */
class MenuRepository(
    private val services: ApiServiceFactory,
    private val sessionStore: SessionStore
) {
    fun getUserGroups(): Flow<UserGroups> = flow {
        emit(services.createUserGroupsService().getUserGroups(sessionStore.getUserId()))
    }.flowOn(Dispatchers.IO)
}
