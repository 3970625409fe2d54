package usecases.bookshelf

import app.config.CheckoutsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Gets the bookshelf state from the repository.
 * - The [repository] param indicates from where it will get the value.
 */
class GetBookshelfStateUseCase(private val repository: CheckoutsRepository) {
    /**
     * Returns a flow with the bookshelf state from the repository.
     * @return a flow with the bookshelf state from the repository.
     */
    suspend operator fun invoke(): Flow<Boolean> = repository.getBookshelfState()
}
