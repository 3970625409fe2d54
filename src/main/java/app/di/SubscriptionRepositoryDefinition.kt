/*
 * Builds a SubscriptionRepository for Koin, resolving the session store from the current scope.
 */
package app.di

import user.SubscriptionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SubscriptionRepositoryDefinition: Function2<Scope, ParametersHolder, SubscriptionRepository> = {
    currentScope,
    _ ->
    SubscriptionRepository(sessionStore = currentScope.get())
}
