/*
 * Returns the repository's availability flow for an id, always passing true as the second
 * argument.
 */
package usecases.bookshelf

import app.config.CheckoutsRepository
import kotlinx.coroutines.flow.Flow

class ObserveBookAvailabilityUseCase(
    private val repository: CheckoutsRepository
) {

    fun observeAvailability(id: Int): Flow<Boolean> = repository.observeAvailability(id, true)
}
