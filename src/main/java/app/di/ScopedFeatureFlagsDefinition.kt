/*
 * Builds FeatureFlags for Koin, passing the single argument that the scope resolves by its
 * constructor parameter type.
 */
package app.di

import features.FeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ScopedFeatureFlagsDefinition : Function2<Scope, ParametersHolder, FeatureFlags> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): FeatureFlags = FeatureFlags(scope.get())
}
