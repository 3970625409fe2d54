/*
 * Builds a new ConfigStorage over the ConfigLocalDataSource resolved in the scope each time the
 * lambda is invoked.
 */
package app.di

import app.config.ConfigLocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.ConfigStorage

internal val scopedConfigStorage: Scope.(ParametersHolder) -> ConfigStorage =
    {
        ConfigStorage(get<ConfigLocalDataSource>())
    }
