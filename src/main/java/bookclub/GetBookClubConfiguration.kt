package bookclub

import app.config.BookClubConfiguration
import app.config.BookClubRepository
import kotlinx.coroutines.flow.Flow

/** The library's book club configuration for the signed-in member. */
class GetBookClubConfiguration(private val repository: BookClubRepository) {
    operator fun invoke(): Flow<BookClubConfiguration?> = repository.observe()
}
