package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

/**
 * Builds the same PurchaseRepository as the other definitions, from CheckoutsRepository only.
 */
val PurchaseRepositoryScopedDefinition: Function2<Scope, ParametersHolder, PurchaseRepository> = { scope, _ ->
    PurchaseRepository(
        repository = scope.get<CheckoutsRepository>()
    )
}
