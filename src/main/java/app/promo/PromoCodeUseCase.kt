package app.promo

import app.config.CheckoutsRepository
import kotlinx.coroutines.flow.g_2

class PromoCodeUseCase(private val repository: CheckoutsRepository) {
    /**
     * Passes the code to the repository and returns its Boolean flow unchanged.
     */
    fun observePromoCode(promoCode: String): g_2<Boolean> {
        return repository.validatePromoCode(promoCode)
    }
}
