package app.di

import app.data.NotificationRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Built on the notification preferences service, not the notification service used elsewhere.
 */
val NotificationRepositoryDefinition: Function2<Scope, ParametersHolder, NotificationRepository> = {
    currentScope,
    _ ->
    NotificationRepository(notificationPreferencesService = currentScope.get())
}
