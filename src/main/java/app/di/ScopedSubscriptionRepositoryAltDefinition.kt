/*
 * Builds a SubscriptionRepository from the scope's SessionStore, constructed the same way as in
 * ScopedSubscriptionRepositoryDefinition.
 */
package app.di

import app.library.repository.SessionStore
import user.SubscriptionRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ScopedSubscriptionRepositoryAltDefinition = { scope: Scope, params: ParametersHolder -> SubscriptionRepository(
     sessionStore = scope.get<SessionStore>()
) }
