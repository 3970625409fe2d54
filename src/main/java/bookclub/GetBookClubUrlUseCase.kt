package bookclub

import app.config.BookClubRepository
import app.config.CheckoutsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The address a learning experience opens at: its club's, signed in as the member; with no club, the book club's. */
class GetBookClubUrlUseCase(
    private val repository: BookClubRepository,
    private val checkoutsRepository: CheckoutsRepository,
) {
    operator fun invoke(clubId: String): Flow<String> =
        if (clubId.isEmpty()) repository.observe().map { it.url } else repository.clubUrl(clubId)
}
