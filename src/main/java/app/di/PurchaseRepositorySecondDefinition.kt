package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

internal object PurchaseRepositorySecondDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseRepository {
        // Builds PurchaseRepository exactly like PurchaseRepositoryDefinition, with its single
        // argument resolved by type from p1.
        return PurchaseRepository(p1.get())
    }
}
