/*
 * Builds a CheckoutHistoryUseCase from the CheckoutsRepository the requesting scope resolves; the
 * passed parameters are not used.
 */
package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.CheckoutHistoryUseCase

internal object CheckoutHistoryUseCaseDefinition : Function2<Scope, ParametersHolder, CheckoutHistoryUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CheckoutHistoryUseCase {
        // Reified unqualified get; throws if CheckoutsRepository is unbound.
        return CheckoutHistoryUseCase(
            scope.get<CheckoutsRepository>()
        )
    }
}
