/*
 * Koin definition that creates a ReadingNotificationUseCase over the NotificationService resolved
 * in the same scope; it fails if none is defined.
 */
package app.di

import app.config.NotificationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reading.ReadingNotificationUseCase

internal val scopedReadingNotificationUseCase: Scope.(ParametersHolder) -> ReadingNotificationUseCase =
    {
        ReadingNotificationUseCase(get<NotificationService>())
    }
