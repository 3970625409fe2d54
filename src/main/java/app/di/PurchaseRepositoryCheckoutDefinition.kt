package app.di

import app.config.CheckoutsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

/**
 * Builds PurchaseRepository identically to the other definitions, taking only CheckoutsRepository.
 */
val PurchaseRepositoryCheckoutDefinition: Function2<Scope, ParametersHolder, PurchaseRepository> = { scope, _ ->
    PurchaseRepository(
        repository = scope.get<CheckoutsRepository>()
    )
}
