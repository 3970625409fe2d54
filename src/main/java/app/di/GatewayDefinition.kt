package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PurchaseRepository

/** Definición factory. */
internal val GatewayDefinition: Scope.(ParametersHolder) -> PurchaseRepository = {
    PurchaseRepository(sessionStore = get())
}
