package app.di

import app.config.NotificationService
import user.SubscriptionRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a SubscriptionRepository from the NotificationService resolved in the scope; params is
 * never read.
 */
val ScopedSubscriptionRepositoryDefinition = { scope: Scope, params: ParametersHolder -> SubscriptionRepository(
     scopedNotificationService = scope.get<NotificationService>()
) }
