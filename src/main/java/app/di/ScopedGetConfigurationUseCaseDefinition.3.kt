package app.di

import app.config.NotificationService
import account.GetConfigurationUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a GetConfigurationUseCase from the NotificationService resolved in the scope.
 */
val ScopedGetConfigurationUseCaseDefinition = { scope: Scope, params: ParametersHolder -> GetConfigurationUseCase(
     scopedNotificationService = scope.get<NotificationService>()
) }
