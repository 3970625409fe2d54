package app.di

import app.data.NotificationPreferences
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shares the notification preferences service type with the notification repository; parameters
 * are ignored.
 */
val NotificationPreferencesDefinition: Function2<Scope, ParametersHolder, NotificationPreferences> = {
    currentScope,
    _ ->
    NotificationPreferences(notificationPreferencesService = currentScope.get())
}
