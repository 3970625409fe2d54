package app.di

import app.data.NotificationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the use case from the scoped notification service; resolution fails if none is
 * registered.
 */
val NotificationUseCaseDefinition: Function2<Scope, ParametersHolder, NotificationUseCase> = {
    currentScope,
    _ ->
    NotificationUseCase(
        notificationService = currentScope.get()
    )
}
