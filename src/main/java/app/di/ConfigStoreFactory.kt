/*
 * Creates a ConfigStore from one dependency resolved from the Koin scope.
 */
package app.di

import app.config.ConfigStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigStoreFactory : Function2<Scope, ParametersHolder, ConfigStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigStore =
        ConfigStore(scope.get())
}
