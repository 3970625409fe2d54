/*
 * Creates a FeatureFlagsRepository from one dependency looked up in the Koin scope by type.
 */
package app.di

import features.FeatureFlagsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureFlagsRepositoryFactory : Function2<Scope, ParametersHolder, FeatureFlagsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureFlagsRepository =
        FeatureFlagsRepository(scope.get())
}
