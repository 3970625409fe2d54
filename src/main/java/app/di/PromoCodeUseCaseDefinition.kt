/*
 * Builds a PromoCodeUseCase from the CheckoutsRepository resolved in the requesting scope;
 * injection parameters are ignored and a missing repository binding throws.
 */
package app.di

import app.config.CheckoutsRepository
import app.promo.PromoCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoCodeUseCaseDefinition : Function2<Scope, ParametersHolder, PromoCodeUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PromoCodeUseCase {
        return PromoCodeUseCase(
            scope.get<CheckoutsRepository>()
        )
    }
}
