package usecases.bookshelf

import app.config.CheckoutsRepository

/**
 * Returns a boolean value indicating if there are records or not from the repository.
 * - The [repository] param indicates from where it will get the boolean value.
 */
class HasRecordsUseCase(private val repository: CheckoutsRepository) {
    /**
     * Returns a boolean value indicating if there are records or not in the repository.
     * @return a boolean value indicating if there are records or not in the repository.
     */
    operator fun invoke(): Boolean = repository.hasRecords()
}
