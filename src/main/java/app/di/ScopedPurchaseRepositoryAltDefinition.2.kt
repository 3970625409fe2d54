package app.di

import app.config.CheckoutsRepository
import account.PurchaseRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the same PurchaseRepository wiring as ScopedPurchaseRepositoryDefinition, from the
 * scope's CheckoutsRepository.
 */
val ScopedPurchaseRepositoryAltDefinition = { scope: Scope, params: ParametersHolder -> PurchaseRepository(
     scopedCheckoutsRepository = scope.get<CheckoutsRepository>()
) }
