/*
 * Koin definition function that builds CheckoutUseCase from the CheckoutsRepository in the given
 * scope.
 */
package app.di

import app.config.CheckoutsRepository
import app.usecases.checkout.CheckoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definición para CheckoutUseCase
 */
object CheckoutUseCaseDefinition : (Scope, ParametersHolder) -> CheckoutUseCase {
    /**
     * params is ignored, and get throws if CheckoutsRepository has no definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckoutUseCase =
        CheckoutUseCase(scope.get<CheckoutsRepository>())
}
