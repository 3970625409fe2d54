package bookclub

import app.library.repository.ApiService
import app.library.repository.SessionStore
import app.model.BookClubExperience
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The book clubs (learning experiences) the signed-in member can join. */
class GetBookClubCarousel(private val api: ApiService, private val sessionStore: SessionStore) {
    operator fun invoke(): Flow<List<BookClubExperience>> = flow { emit(api.getBookClubCarousel(sessionStore.getUserId())) }
}
