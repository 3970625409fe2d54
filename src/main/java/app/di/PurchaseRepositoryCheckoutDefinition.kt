package app.di

import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

/**
 * Builds PurchaseRepository identically to the other definitions, taking only the session store.
 */
val PurchaseRepositoryCheckoutDefinition: Function2<Scope, ParametersHolder, PurchaseRepository> = { scope, _ ->
    PurchaseRepository(
        sessionStore = scope.get<SessionStore>()
    )
}
