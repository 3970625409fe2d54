package usecases

import app.config.CheckoutsRepository
import ij.FavoriteInfo
import kotlinx.coroutines.flow.Flow

/**
 * Use case that observes the user's checkout history, page by page. Pure delegation to
 * [CheckoutsRepository].
 */
class CheckoutHistoryUseCase(private val repository: CheckoutsRepository) {

    /**
     * Observes a single page ([page], [size] entries) of the user's history.
     */
    fun observePage(userId: String, page: Int, size: Int): Flow<FavoriteInfo> {
        // Page and size go to the repository unchanged, and each call returns the flow for that
        // single page.
        return repository.getCheckoutHistory(userId, page, size)
    }
}
