/*
 * Builds a ReadingSyncUseCase around the scope's NotificationService; resolution fails if no
 * NotificationService definition is reachable.
 */
package app.di

import app.config.NotificationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reading.ReadingSyncUseCase

internal val scopedReadingSyncUseCase: Scope.(ParametersHolder) -> ReadingSyncUseCase =
    {
        ReadingSyncUseCase(get<NotificationService>())
    }
