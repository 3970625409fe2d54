/*
 * Builds PurchaseRepository the same way as PurchaseRepositorySecondDefinition, with its one
 * argument resolved by type from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

internal object PurchaseRepositoryThirdDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseRepository {
        return PurchaseRepository(scope.get())
    }
}
