package app.di

import app.prefs.AppPreferences
import features.FeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition body for FeatureFlags; needs AppPreferences and ignores definition
 * parameters.
 */
object SingleServiceProvider : Function2<Scope, ParametersHolder, FeatureFlags> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureFlags {
        return FeatureFlags(scope.get<AppPreferences>())
    }
}
