package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.PurchaseRepository

/**
 * Koin definition that builds a PurchaseRepository from the CheckoutsRepository registered in the
 * resolving scope.
 */
internal object ScopedPurchaseRepositoryDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseRepository {
        // Lookup is by type with no qualifier, and caller parameters are dropped.
        return PurchaseRepository(scope.get(CheckoutsRepository::class, null, null))
    }
}
