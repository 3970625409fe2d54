/*
 * Creates a FeatureFlags instance from one Koin-resolved dependency, fetched from the scope by the
 * type its constructor expects.
 */
package app.di

import features.FeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ScopedFeatureFlagsAltDefinition : Function2<Scope, ParametersHolder, FeatureFlags> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): FeatureFlags = FeatureFlags(scope.get())
}
