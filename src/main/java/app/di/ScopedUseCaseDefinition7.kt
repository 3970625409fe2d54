/*
 * Builds a FeatureFlags instance from the NotificationService resolved in the scope and ignores
 * any passed parameters.
 */
package app.di

import app.config.NotificationService
import features.FeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val scopedFeatureFlags: Scope.(ParametersHolder) -> FeatureFlags =
    {
        FeatureFlags(get<NotificationService>())
    }
