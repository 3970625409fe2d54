/*
 * Builds NotificationsUseCase from the scope's NotificationService; if that binding cannot be
 * resolved, the lookup fails before construction.
 */
package app.di

import app.config.NotificationService
import notifications.NotificationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NotificationsUseCaseDefinition: Function2<Scope, ParametersHolder, NotificationsUseCase> = { scope, _ ->
    NotificationsUseCase(
        notificationService = scope.get<NotificationService>()
    )
}
