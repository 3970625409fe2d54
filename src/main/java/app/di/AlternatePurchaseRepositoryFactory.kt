/*
 * Creates a PurchaseRepository from one scope-resolved dependency, the same way
 * PurchaseRepositoryFactory does, and ignores the Koin parameters holder.
 */
package app.di

import usecases.PurchaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlternatePurchaseRepositoryFactory : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseRepository =
        PurchaseRepository(scope.get())
}
