/*
 * Creates a GetConfigurationUseCase from NotificationService; the InvitationsViewModel definition
 * resolves GetConfigurationUseCase, so this definition can satisfy that lookup.
 */
package app.di

import app.config.NotificationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase

internal val scopedGetConfigurationUseCase: Scope.(ParametersHolder) -> GetConfigurationUseCase =
    {
        GetConfigurationUseCase(get<NotificationService>())
    }
