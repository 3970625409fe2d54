/*
 * Returns a new FeatureFlags each time it is invoked, with its one dependency taken from the Koin
 * scope by type.
 */
package app.di

import features.FeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ScopedFeatureFlagsThirdDefinition : Function2<Scope, ParametersHolder, FeatureFlags> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): FeatureFlags = FeatureFlags(scope.get())
}
