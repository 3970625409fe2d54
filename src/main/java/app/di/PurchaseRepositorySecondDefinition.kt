package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

internal object PurchaseRepositorySecondDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseRepository {
        // Builds PurchaseRepository exactly like PurchaseRepositoryDefinition, with its single
        // argument resolved by type from the scope.
        return PurchaseRepository(scope.get())
    }
}
