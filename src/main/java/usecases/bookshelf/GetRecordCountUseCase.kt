package usecases.bookshelf

import app.config.CheckoutsRepository

/**
 * Gets the number of records from the repository.
 * - The [repository] param indicates from where it will get the amount of records.
 */
class GetRecordCountUseCase(private val repository: CheckoutsRepository) {
    /**
     * Returns the number of records from the repository.
     * @return the number of records from the repository.
     */
    operator fun invoke(): Int = repository.getRecordCount()
}
