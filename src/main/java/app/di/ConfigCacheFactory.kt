/*
 * Creates a ConfigCache around one dependency resolved from the Koin scope.
 */
package app.di

import config.ConfigCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigCacheFactory : Function2<Scope, ParametersHolder, ConfigCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigCache =
        ConfigCache(scope.get())
}
