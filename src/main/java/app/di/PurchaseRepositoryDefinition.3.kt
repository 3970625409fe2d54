package app.di

import app.config.CheckoutsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.PurchaseRepository

/**
 * Same construction as the other PurchaseRepository definitions; all take only
 * CheckoutsRepository.
 */
val PurchaseRepositoryDefinition: Function2<Scope, ParametersHolder, PurchaseRepository> = { scope, _ ->
    PurchaseRepository(
        repository = scope.get<CheckoutsRepository>()
    )
}
