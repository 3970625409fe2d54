/*
 * Returns a PurchaseRepository for Koin, created anew on each invoke with the dependency the scope
 * resolves for its constructor.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

private object ScopedPurchaseRepositoryDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PurchaseRepository = PurchaseRepository(scope.get())
}
