package bookclub

import app.config.BookClubRepository
import app.config.CheckoutsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The address an event's learning experience opens at: the event's own, else the book club's. */
class GetBookClubUrlUseCase(
    private val repository: BookClubRepository,
    private val checkoutsRepository: CheckoutsRepository,
) {
    operator fun invoke(url: String): Flow<String> = repository.observe().map { url.ifEmpty { it.url } }
}
