/*
 * Passes a promo code to the checkout repository and returns that repository's Flow of validation
 * results unchanged.
 */
package app.promo

import app.config.CheckoutsRepository
import kotlinx.coroutines.flow.Flow

class PromoCodeUseCase(private val repository: CheckoutsRepository) {
    fun observePromoCode(promoCode: String): Flow<Boolean> {
        return repository.validatePromoCode(promoCode)
    }
}
