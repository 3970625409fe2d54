package app.config

import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The library's book club configuration for the signed-in member: loaded from the server, kept in
 * the session and emitted to whoever observes it.
 */
class BookClubRepository(
    private val api: ApiService,
    private val sessionStore: SessionStore,
) {
    fun observe(): Flow<BookClubConfiguration> = flow {
        val configuration = api.getBookClubConfiguration(sessionStore.getUserId())
        sessionStore.setBookClubConfiguration(configuration)
        emit(configuration)
    }

    /** The address of one of the book clubs (learning experiences), signed in as the member. */
    fun clubUrl(clubId: String): Flow<String> = flow { emit(api.getBookClubUrl(sessionStore.getUserId(), clubId)) }
}
