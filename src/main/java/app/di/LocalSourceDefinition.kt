package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.SubscriptionRepository

/** Definición factory. */
internal val LocalSourceDefinition: Scope.(ParametersHolder) -> SubscriptionRepository = {
    SubscriptionRepository(sessionStore = get())
}
