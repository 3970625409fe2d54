package app.di

import app.config.CheckoutsRepository
import account.PurchaseRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a PurchaseRepository from the scope's CheckoutsRepository; params is never read.
 */
val ScopedPurchaseRepositoryDefinition = { scope: Scope, params: ParametersHolder -> PurchaseRepository(
     scopedCheckoutsRepository = scope.get<CheckoutsRepository>()
) }
