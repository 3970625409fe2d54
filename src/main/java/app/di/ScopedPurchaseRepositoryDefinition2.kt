package app.di

import app.library.repository.SessionStore
import usecases.PurchaseRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a PurchaseRepository from the SessionStore resolved in the given scope; params is
 * never read.
 */
val ScopedPurchaseRepositoryDefinition2 = { scope: Scope, params: ParametersHolder -> PurchaseRepository(
     sessionStore = scope.get<SessionStore>()
) }
