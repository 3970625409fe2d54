package rr

import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The signed-in member's name, as the session keeps it. */
class GetUserNameUseCase(private val sessionStore: SessionStore) {
    fun getUserName(): Flow<String> = flow { emit(sessionStore.userName) }
}
