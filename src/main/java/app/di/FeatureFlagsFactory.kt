/*
 * Constructs FeatureFlags from a single dependency that the Koin scope resolves by type.
 */
package app.di

import features.FeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureFlagsFactory : Function2<Scope, ParametersHolder, FeatureFlags> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureFlags =
        FeatureFlags(scope.get())
}
