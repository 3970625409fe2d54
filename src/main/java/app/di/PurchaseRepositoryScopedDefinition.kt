package app.di

import app.library.repository.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

/**
 * Builds the same PurchaseRepository as the other definitions, from the session store only.
 */
val PurchaseRepositoryScopedDefinition: Function2<Scope, ParametersHolder, PurchaseRepository> = { scope, _ ->
    PurchaseRepository(
        sessionStore = scope.get<SessionStore>()
    )
}
