/*
 * Builds a NotificationSettingsRepository for Koin, resolving its notification service by type
 * from the current scope; parameters are ignored.
 */
package app.di

import app.data.NotificationSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NotificationSettingsRepositoryDefinition: Function2<Scope, ParametersHolder, NotificationSettingsRepository> = {
    currentScope,
    _ ->
    NotificationSettingsRepository(notificationService = currentScope.get())
}
