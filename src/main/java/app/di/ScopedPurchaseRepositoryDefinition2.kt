package app.di

import app.config.CheckoutsRepository
import usecases.PurchaseRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a PurchaseRepository from the CheckoutsRepository resolved in the given scope; params is
 * never read.
 */
val ScopedPurchaseRepositoryDefinition2 = { scope: Scope, params: ParametersHolder -> PurchaseRepository(
     scopedCheckoutsRepository = scope.get<CheckoutsRepository>()
) }
