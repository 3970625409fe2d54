package app.config

import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The signed-in member as the menus show them. */
class UserRepository(private val sessionStore: SessionStore) {
    fun getUserName(): Flow<String> = flow { emit(sessionStore.userName) }
}
