package bookclub

import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The address that opens the whole book club, signed in as the member. */
class GetFullAccessBookClubUrl(private val api: ApiService, private val sessionStore: SessionStore) {
    operator fun invoke(): Flow<String> = flow { emit(api.getBookClubUrl(sessionStore.getUserId())) }
}
