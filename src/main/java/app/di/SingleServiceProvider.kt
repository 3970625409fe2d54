package app.di

import app.config.NotificationService
import features.FeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition body for FeatureFlags; needs NotificationService and ignores definition
 * parameters.
 */
object SingleServiceProvider : Function2<Scope, ParametersHolder, FeatureFlags> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureFlags {
        return FeatureFlags(scope.get<NotificationService>())
    }
}
