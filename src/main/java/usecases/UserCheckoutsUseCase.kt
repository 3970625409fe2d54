package usecases

import app.config.CheckoutsRepository
import ij.FavoriteRecord
import kotlinx.coroutines.flow.Flow

/**
 * Use case that observes the user's checkouts, optionally filtered by a query. Pure delegation to
 * [CheckoutsRepository].
 */
class UserCheckoutsUseCase(private val repository: CheckoutsRepository) {

    /**
     * Observes the user's checkouts. When [query] is non-null, the filtered repository variant is
     * used.
     */
    fun observeCheckouts(userId: String, query: String? = null): Flow<List<FavoriteRecord>> {
        // An empty query still takes the filtered variant. Only null selects the unfiltered
        // stream.
        return if (query != null) {
            repository.getCheckoutsFiltered(userId, query)
        } else {
            repository.getCheckouts(userId)
        }
    }
}
