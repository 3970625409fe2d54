/*
 * Builds an ObserveBookAvailabilityUseCase from the CheckoutsRepository resolved in the calling
 * scope; caller parameters are ignored, and the lookup throws if none is registered.
 */
package app.di

import usecases.bookshelf.ObserveBookAvailabilityUseCase
import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedBookAvailabilityDefinition : Function2<Scope, ParametersHolder, ObserveBookAvailabilityUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveBookAvailabilityUseCase {
        return ObserveBookAvailabilityUseCase(scope.get<CheckoutsRepository>())
    }
}
