package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.core.PurchaseRepository

internal object PurchaseRepositoryDefinition : Function2<Scope, ParametersHolder, PurchaseRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseRepository {
        // A new PurchaseRepository is built on each call unless the registration caches the
        // result.
        return PurchaseRepository(p1.get())
    }
}
