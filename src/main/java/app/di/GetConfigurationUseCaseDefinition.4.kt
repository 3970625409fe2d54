package app.di

import app.config.NotificationService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GetConfigurationUseCase

/**
 * Resolves NotificationService from the scope; any parameters passed at the call site are
 * discarded.
 */
val GetConfigurationUseCaseDefinition: Function2<Scope, ParametersHolder, GetConfigurationUseCase> = { scope, _ ->
    GetConfigurationUseCase(
        notificationService = scope.get<NotificationService>()
    )
}
