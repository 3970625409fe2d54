package bookclub

import app.library.repository.ApiService
import app.library.repository.SessionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The address of one section of the book club (create, grades, certificates) for the member. */
class GetBookClubSectionUseCase(private val api: ApiService, private val sessionStore: SessionStore) {
    operator fun invoke(section: String): Flow<String> = flow { emit(api.getSectionBookClubUrl(sessionStore.getUserId(), section)) }
}
