/*
 * Same construction as scopedFeatureFlags: a FeatureFlags built from the scope's
 * NotificationService, with the ParametersHolder left unused.
 */
package app.di

import app.config.NotificationService
import features.FeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val anotherScopedFeatureFlags: Scope.(ParametersHolder) -> FeatureFlags =
    {
        FeatureFlags(get<NotificationService>())
    }
