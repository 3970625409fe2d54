/*
 * Builds a PurchaseRepository from one scope-resolved dependency, the same way
 * AlternatePurchaseRepositoryFactory does.
 */
package app.di

import usecases.PurchaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseRepositoryFactory : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseRepository =
        PurchaseRepository(scope.get())
}
