/*
 * Builds a PurchaseRepository from one scope lookup; Koin infers the dependency's type from the
 * single parameter of the repository's constructor.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

private object ScopedPurchaseRepositoryAltDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PurchaseRepository = PurchaseRepository(scope.get())
}
