/*
 * Builds a SubscriptionRepository over the SessionStore resolved from the Koin scope; params is
 * never read.
 */
package app.di

import app.library.repository.SessionStore
import user.SubscriptionRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ScopedSubscriptionRepositoryDefinition = { scope: Scope, params: ParametersHolder -> SubscriptionRepository(
     sessionStore = scope.get<SessionStore>()
) }
