/*
 * Each invocation returns a new CheckoutUseCase, supplied with one dependency resolved from the
 * calling Koin scope by parameter type.
 */
package app.di

import app.usecases.checkout.CheckoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ScopedCheckoutUseCaseDefinition : Function2<Scope, ParametersHolder, CheckoutUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): CheckoutUseCase = CheckoutUseCase(scope.get())
}
